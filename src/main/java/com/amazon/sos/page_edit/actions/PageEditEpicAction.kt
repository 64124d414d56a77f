/*
 * Results of the ticket update started by Confirm, fed back to the reducer and epic.
 */
package com.amazon.sos.page_edit.actions

import com.amazon.sos.redux.core.Action

sealed class PageEditEpicAction : Action {
    object TicketUpdateSuccess : PageEditEpicAction()
    data class TicketUpdateFailure(val throwable: Throwable) : PageEditEpicAction()
}
