/*
 * Logs a failed device-deletion call at error level, with the throwable attached, and reports it
 * as a DeleteDeviceError. A null tag or method falls back to the class name or "handleError".
 */
package com.amazon.sos.error.impl

import com.amazon.sos.error.ErrorEntity
import com.amazon.sos.error.ErrorHandler
import com.amazon.sos.log.Logger

class SosDeleteDeviceErrorHandlerImpl : ErrorHandler {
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
        // The when has only an else branch, so every throwable maps to DeleteDeviceError.Unknown.
        return when (throwable) {
            else -> ErrorEntity.SosError.DeleteDeviceError.Unknown
        }
    }
}
