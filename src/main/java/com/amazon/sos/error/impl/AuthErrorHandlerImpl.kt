/*
 * Logs an auth failure at error level and reduces it to an ErrorEntity.AuthError. An AppAuth
 * AuthorizationException becomes AuthFailure and anything else Unknown. A null tag falls back to
 * this class's simple name, and a null method to "handleError".
 */
package com.amazon.sos.error.impl

import com.amazon.sos.error.ErrorEntity
import com.amazon.sos.error.ErrorHandler
import com.amazon.sos.log.Logger
import net.openid.appauth.AuthorizationException

class AuthErrorHandlerImpl : ErrorHandler {
    override fun handleError(throwable: Throwable, tag: String?, method: String?): ErrorEntity {
        val logTag: String = tag ?: this::class.java.simpleName
        val logMethod: String = method ?: "handleError"
        Logger.e(logTag, logMethod, "Error: ${throwable.message}", throwable)
        return when (throwable) {
            is AuthorizationException -> ErrorEntity.AuthError.AuthFailure
            else -> ErrorEntity.AuthError.Unknown
        }
    }
}
