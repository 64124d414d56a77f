/*
 * Maps any Throwable to an ErrorEntity, with an optional tag and method for context.
 */
package com.amazon.sos.error

interface ErrorHandler {
    fun handleError(throwable: Throwable, tag: String? = null, method: String? = null): ErrorEntity
}
