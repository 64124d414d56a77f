/*
 * Logs a failed device-creation call at error level, with the throwable attached, and maps it to a
 * CreateDeviceError entity. A null tag falls back to this class's simple name, and a null method
 * to "handleError".
 */
package com.amazon.sos.error.impl

import com.amazon.sos.error.ErrorEntity
import com.amazon.sos.error.ErrorHandler
import com.amazon.sos.log.Logger
import com.amazonaws.services.aws_android_sdk_sos.model.ConflictException
import com.amazonaws.services.aws_android_sdk_sos.model.ValidationException

class SosCreateDeviceErrorHandlerImpl : ErrorHandler {
    override fun handleError(
        throwable: Throwable,
        tag: String?,
        method: String?
    ): ErrorEntity {
        val logTag: String = tag ?: this::class.java.simpleName
        val logMethod: String = method ?: "handleError"
        Logger.e(
            logTag,
            logMethod,
            "Error: ${throwable.localizedMessage}",
            throwable
        )
        // ValidationException yields BadInput and ConflictException yields CreateConflict; any
        // other throwable, including runtime errors, gives Unknown.
        return when (throwable) {
            is ValidationException -> ErrorEntity.SosError.CreateDeviceError.BadInput
            is ConflictException -> ErrorEntity.SosError.CreateDeviceError.CreateConflict
            else -> ErrorEntity.SosError.CreateDeviceError.Unknown
        }
    }
}
