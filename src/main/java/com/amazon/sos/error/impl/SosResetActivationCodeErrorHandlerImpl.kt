/*
 * Logs a failed activation-code reset at error level, with the throwable attached, and maps it to
 * a ResetActivationCodeError entity. The class is marked @Deprecated, so any use of it raises a
 * compiler warning. A null tag falls back to this class's simple name, and a null method to
 * "handleError". It is the handler in this package that tells apart the most SDK exception types.
 */
package com.amazon.sos.error.impl

import com.amazon.sos.error.ErrorEntity
import com.amazon.sos.error.ErrorHandler
import com.amazon.sos.log.Logger
import com.amazonaws.services.aws_android_sdk_sos.model.ConflictException
import com.amazonaws.services.aws_android_sdk_sos.model.ResourceNotFoundException
import com.amazonaws.services.aws_android_sdk_sos.model.ValidationException

@Deprecated("This is for sos, not mcc")
class SosResetActivationCodeErrorHandlerImpl : ErrorHandler {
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
        // ResourceNotFoundException becomes NoDevice, ConflictException UpdateConflict and
        // ValidationException BadInput. These three classes are distinct, so the order of the
        // branches does not change the result; any other type gives Unknown.
        return when (throwable) {
            is ResourceNotFoundException -> ErrorEntity.SosError.ResetActivationCodeError.NoDevice
            is ConflictException -> ErrorEntity.SosError.ResetActivationCodeError.UpdateConflict
            is ValidationException -> ErrorEntity.SosError.ResetActivationCodeError.BadInput
            else -> ErrorEntity.SosError.ResetActivationCodeError.Unknown
        }
    }
}
