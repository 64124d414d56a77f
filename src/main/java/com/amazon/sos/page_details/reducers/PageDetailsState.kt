/*
 * Lists every state the page details screen can be in as a sealed hierarchy. States without data
 * are singleton objects, and error and deep-link states are data classes that carry the failing
 * Throwable or a page index, so a `when` over them can be exhaustive.
 */
package com.amazon.sos.page_details.reducers

sealed class PageDetailsState {
    object None : PageDetailsState()

    object Loading : PageDetailsState()

    object AddingPage : PageDetailsState()

    object PageDeletedSuccess : PageDetailsState()

    object PageDeletedError : PageDetailsState()

    object MarkAsReadError : PageDetailsState()

    object GetPageDetailsFromForegroundSuccess : PageDetailsState()

    data class GetPageDetailsError(
        val throwable: Throwable
    ) : PageDetailsState()

    data class DeepLinking(val pageIdx: Int) : PageDetailsState()

    data class CheckInError(val throwable: Throwable) : PageDetailsState()

    object CheckInSuccess : PageDetailsState()

    object EditTicketSuccess : PageDetailsState()

    data class EditTicketError(val throwable: Throwable) : PageDetailsState()

    object PageOutOfBoundsError : PageDetailsState()
}
