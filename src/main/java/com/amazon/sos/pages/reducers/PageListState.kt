/*
 * Non-data states of the page list: idle, loading, or failed.
 */
package com.amazon.sos.pages.reducers

sealed class PageListState {
    object None : PageListState()

    object Loading : PageListState()

    data class Error(val throwable: Throwable) : PageListState()
}
