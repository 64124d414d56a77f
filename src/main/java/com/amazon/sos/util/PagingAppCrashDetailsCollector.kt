/*
 * Gives the crash manager the same fixed extra details for every crash. The throwable is ignored,
 * and each call returns a new map.
 */
package com.amazon.sos.util

import com.amazon.device.crashmanager.CrashDetailsCollectable

class PagingAppCrashDetailsCollector : CrashDetailsCollectable {
    override fun collect(throwable: Throwable): Map<String, String> {
        val crashDetails = HashMap<String, String>()
        crashDetails["isBetaApplication"] = "false"
        crashDetails["buildVariant"] = "internal-release"
        return crashDetails
    }
}
