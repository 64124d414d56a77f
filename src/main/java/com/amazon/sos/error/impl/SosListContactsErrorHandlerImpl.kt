/*
 * Logs a failed contact-listing call at error level, with the throwable attached, and maps it to a
 * ListContactsError entity. A null tag falls back to this class's simple name, and a null method
 * to "handleError".
 */
package com.amazon.sos.error.impl

import com.amazon.sos.error.ErrorEntity
import com.amazon.sos.error.ErrorHandler
import com.amazon.sos.log.Logger
import com.amazonaws.services.aws_android_sdk_sos.model.ResourceNotFoundException
import com.amazonaws.services.aws_android_sdk_sos.model.ValidationException

class SosListContactsErrorHandlerImpl : ErrorHandler {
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
        // Here ResourceNotFoundException is reported as BadTenant, unlike the device handlers.
        // ValidationException becomes BadInput, and anything else Unknown.
        return when (throwable) {
            is ResourceNotFoundException -> ErrorEntity.SosError.ListContactsError.BadTenant
            is ValidationException -> ErrorEntity.SosError.ListContactsError.BadInput
            else -> ErrorEntity.SosError.ListContactsError.Unknown
        }
    }
}
