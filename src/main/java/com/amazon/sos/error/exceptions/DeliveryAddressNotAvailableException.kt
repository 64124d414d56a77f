/*
 * Open subclass of AlertingMobileException whose four constructors pass message and cause
 * combinations unchanged to the parent.
 */
package com.amazon.sos.error.exceptions

import com.amazon.sos.error.AlertingMobileException

open class DeliveryAddressNotAvailableException : AlertingMobileException {
    constructor() : super()
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
    constructor(cause: Throwable) : super(cause)

}
