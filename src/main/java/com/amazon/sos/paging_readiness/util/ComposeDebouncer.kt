/*
 * Runs an event only if the debounce interval, one second by default, has passed.
 */
package com.amazon.sos.paging_readiness.util

interface ComposeDebouncer {

    companion object

    fun processEvent(debounceMillis: Long = 1000L, event: () -> Unit)
}
