/*
 * Alerting exception carrying a fixed message about missing network connectivity.
 */
package com.amazon.sos.paging_readiness.util

import com.amazon.sos.error.AlertingMobileException

class NoNetworkException : AlertingMobileException(MESSAGE) {
    companion object {
        const val MESSAGE = "No network connectivity available"
    }
}
