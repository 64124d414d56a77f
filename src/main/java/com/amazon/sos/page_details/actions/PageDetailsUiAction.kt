/*
 * Sealed set of actions for the page details screen, passed into the redux core as Action values;
 * each only carries data, and a when over them needs no else branch once every subtype is handled.
 */
package com.amazon.sos.page_details.actions

import com.amazon.sos.backend.Engagement
import com.amazon.sos.constant.PushData
import com.amazon.sos.domain.PageUi
import com.amazon.sos.redux.core.Action

sealed class PageDetailsUiAction : Action {

    data class GetPageDetailsFromForeground(val pageUi: PageUi) : PageDetailsUiAction()

    data class GetPageDetailsWithoutLoader(val pageUi: PageUi) : PageDetailsUiAction()

    data class GetPageDetailsFromBackground(
        val pushData: PushData
    ) : PageDetailsUiAction()

    data class RefreshPageDetails(val pageArn: String) : PageDetailsUiAction()

    data class Delete(val pageUi: PageUi) : PageDetailsUiAction()

    data class SetSelectedPage(val position: Int) : PageDetailsUiAction()

    data class SetFirstView(val isFirst: Boolean) : PageDetailsUiAction()

    data class CheckInAs(val engagement: Engagement, val pageUi: PageUi) : PageDetailsUiAction()

    /**
     * EditPage and ResetErrorState carry no data, so each is a single shared instance.
     */
    object EditPage : PageDetailsUiAction()

    object ResetErrorState : PageDetailsUiAction()

    data class DeepLinking(val pageArn: String) : PageDetailsUiAction()

    /**
     * status and severity may be null; only incidentId is always present.
     */
    data class TicketUpdateSuccess(val incidentId: String, val status: String?, val severity: String?) : PageDetailsUiAction()

    data class TicketUpdateFailure(val throwable: Throwable) : PageDetailsUiAction()
}
