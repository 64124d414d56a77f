/*
 * Open, state-free AlertingMobileException root for the Maxis exception subtypes in this package.
 */
package com.amazon.sos.error.exceptions

import com.amazon.sos.error.AlertingMobileException

open class MaxisException() : AlertingMobileException()
