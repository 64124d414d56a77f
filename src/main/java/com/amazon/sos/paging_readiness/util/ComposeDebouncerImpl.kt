/*
 * Time-based debouncer that keeps the last call time for each instance.
 */
package com.amazon.sos.paging_readiness.util

internal class ComposeDebouncerImpl : ComposeDebouncer {
    private var lastClickTime: Long = 0

    override fun processEvent(debounceMillis: Long, event: () -> Unit) {
        if (getNow() - lastClickTime >= debounceMillis) {
            event()
        }
        // Updated on every call, so rapid repeats keep extending the suppression window.
        lastClickTime = getNow()
    }

    private fun getNow(): Long {
        return System.currentTimeMillis()
    }
}
