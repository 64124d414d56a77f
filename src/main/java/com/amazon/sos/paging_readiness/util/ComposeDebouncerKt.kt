/*
 * Factory returning a new debouncer instance with its own timing state.
 */
package com.amazon.sos.paging_readiness.util

fun ComposeDebouncer.Companion.get(): ComposeDebouncer {
    return ComposeDebouncerImpl()
}
