/*
 * Logs a failed device-activation call at error level, with the throwable attached for its stack
 * trace, and maps it to an ActivateDeviceError entity. A null tag falls back to this class's
 * simple name, and a null method to "handleError", so the log entry always has both.
 */
package com.amazon.sos.error.impl

import com.amazon.sos.error.ErrorEntity
import com.amazon.sos.error.ErrorHandler
import com.amazon.sos.log.Logger
import com.amazonaws.services.aws_android_sdk_sos.model.ResourceNotFoundException
import com.amazonaws.services.aws_android_sdk_sos.model.ValidationException

class SosActivateDeviceErrorHandlerImpl : ErrorHandler {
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
        // Type checks use is, so subclasses match too. ResourceNotFoundException becomes NoDevice,
        // ValidationException becomes BadInput, and any other type gives Unknown.
        return when (throwable) {
            is ResourceNotFoundException -> ErrorEntity.SosError.ActivateDeviceError.NoDevice
            is ValidationException -> ErrorEntity.SosError.ActivateDeviceError.BadInput
            else -> ErrorEntity.SosError.ActivateDeviceError.Unknown
        }
    }
}
