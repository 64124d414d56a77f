/*
 * Open AlertingMobileException base that hands its message to the parent and exposes it as
 * non-null.
 */
package com.amazon.sos.error.exceptions

import com.amazon.sos.error.AlertingMobileException

open class MCCException(override val message: String) : AlertingMobileException(message)
