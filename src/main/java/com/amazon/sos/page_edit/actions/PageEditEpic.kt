/*
 * Turns page-edit actions into follow-up actions. Picking a status or severity only pops the
 * screen, because the reducer stores the value. Confirm sends the edited page's incident id,
 * status and severity to the ticket update use case and emits success or failure. Success then
 * pops the screen too.
 */
package com.amazon.sos.page_edit.actions

import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.domain.PageUi
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Epic
import com.amazon.sos.services.UseCases
import com.amazon.sos.util.extensions.toObservable

import io.reactivex.Observable

class PageEditEpic(private val useCases: UseCases) : Epic<AppState> {
    override fun map(action: Action, state: AppState): Observable<out Action> {
        return when (action) {
            is PageEditAction.EditStatus, is PageEditAction.EditSeverity -> NavigationAction.PopScreen.toObservable()

            is PageEditAction.Confirm -> {
                val page = state.pagesState.currentlyEditedPageUi as PageUi.DetailedPage
                // Errors become TicketUpdateFailure instead of ending the stream.
                useCases.updateTicketUseCase(page.incidentId!!, page.status, page.severity)
                    .andThen<Action>(Observable.just<Action>(PageEditEpicAction.TicketUpdateSuccess))
                    .onErrorReturn { PageEditEpicAction.TicketUpdateFailure(it) }
            }

            is PageEditEpicAction.TicketUpdateSuccess -> NavigationAction.PopScreen.toObservable()

            else -> Observable.empty()
        }
    }
}
