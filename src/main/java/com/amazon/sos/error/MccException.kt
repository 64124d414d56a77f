/*
 * Open base exception with the same four pass-through message and cause constructors as Exception.
 */
package com.amazon.sos.error

open class MccException : Exception {
    constructor() : super()

    constructor(message: String) : super(message)

    constructor(
        message: String,
        cause: Throwable
    ) : super(message, cause)

    constructor(cause: Throwable) : super(cause)
}
