/*
 * Defines the closed set of page-details actions, each carrying the data its handler needs, such
 * as a PageUi, a page ARN, a MaxisTicket or an error. Because the class is sealed and all variants
 * are nested here, a when over it can be exhaustive without an else branch.
 */
package com.amazon.sos.page_details.actions

import com.amazon.sos.backend.MaxisTicket
import com.amazon.sos.domain.PageUi
import com.amazon.sos.domain.PageUiTicketState
import com.amazon.sos.error.ErrorEntity
import com.amazon.sos.redux.core.Action

sealed class PageDetailsEpicAction: Action {
    data class OpenEngagementList(val pageUi: PageUi): PageDetailsEpicAction()
    data class NoReadReceiptViewPage(val pageUi: PageUi): PageDetailsEpicAction()
    /**
     * Status and severity are nullable, so an edit may carry either, both or neither.
     */
    data class EditTicket(
            val incidentId: String,
            val status: String?,
            val severity: String?
    ): PageDetailsEpicAction()

    data class CheckInError(
            val throwable: Throwable
    ) : PageDetailsEpicAction()

    /**
     * Data-free outcomes are singleton objects, so they match by identity.
     */
    object CheckInSuccess: PageDetailsEpicAction()

    data class GetPageDetailsError(
            val throwable: Throwable,
            val pageUiTicketState: PageUiTicketState,
            val pageArn: String
    ): PageDetailsEpicAction()

    data class RefreshPageDetailsSuccess(
            val pageArn: String,
            val pageContent: String,
            val pageSubject: String
    ): PageDetailsEpicAction()

    /**
     * Unlike GetPageDetailsError, this keeps the full PageUi alongside the throwable.
     */
    data class GetPageDetailsPartialError(
            val throwable: Throwable,
            val pageUi: PageUi,
            val pageUiTicketState: PageUiTicketState
    ): PageDetailsEpicAction()

    /**
     * The check-in flags default to false when the caller omits them.
     */
    data class GetPageDetailsFromForegroundSuccess(
            val pageUi: PageUi,
            val maxisTicket: MaxisTicket,
            val isCheckInEnabled: Boolean = false,
            val isCheckedIn: Boolean = false
    ): PageDetailsEpicAction()

    /**
     * Identifies the page only by its ARN, not by a PageUi.
     */
    data class GetPageDetailsFromBackgroundSuccess(
            val pageArn: String,
            val maxisTicket: MaxisTicket,
            val isCheckInEnabled: Boolean = false,
            val isCheckedIn: Boolean = false
        ): PageDetailsEpicAction()

    data class IncludeDeepLinkedPage(
            val pageUi: PageUi
    ) : PageDetailsEpicAction()

    object NoPageDetailsToRetrieve: PageDetailsEpicAction()
    object PageDetailsAlreadyRetrieved: PageDetailsEpicAction()

    data class DeleteLocalPageSuccess(
            val pageUi: PageUi
    ): PageDetailsEpicAction()

    /**
     * Delete and receipt failures wrap an ErrorEntity rather than a raw Throwable.
     */
    data class DeleteLocalPageError(
            val error: ErrorEntity
    ): PageDetailsEpicAction()

    data class SendReceiptError(
            val error: ErrorEntity
    ): PageDetailsEpicAction()

    data class SendReceiptSuccess(
            val pageUi: PageUi
    ) : PageDetailsEpicAction()
}
