/*
 * Progress of a ticket update: idle, in flight, or failed with its error.
 */
package com.amazon.sos.page_edit.reducers

sealed class PageEditState {
    object None : PageEditState()
    object Loading : PageEditState()
    data class TicketUpdateFailure(val throwable: Throwable) : PageEditState()
}
