/*
 * Applies page-edit actions to the page being edited inside pagesState. Edits rewrite that page,
 * and Confirm sets pageEditState to Loading. The update result either writes the page back into
 * the list or records the failure, and Reset returns pageEditState to None. Any other action
 * returns the state unchanged.
 */
package com.amazon.sos.page_edit.reducers

import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.domain.PageUi
import com.amazon.sos.page_edit.actions.PageEditAction
import com.amazon.sos.page_edit.actions.PageEditEpicAction
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Reducer

class PageEditReducer : Reducer<AppState> {
    override fun reduce(action: Action, state: AppState): AppState {
        return when (action) {
            is PageEditAction.EditStatus -> {
                val pagesState = state.pagesState
                // Expects the page being edited to be a DetailedPage, and stores the status by its
                // display name.
                val page = pagesState.currentlyEditedPageUi as PageUi.DetailedPage
                state.copy(pagesState = pagesState.copy(currentlyEditedPageUi = page.copy(status = action.status.displayName)))
            }

            is PageEditAction.EditSeverity -> {
                val pagesState = state.pagesState
                val page = pagesState.currentlyEditedPageUi as PageUi.DetailedPage
                state.copy(pagesState = pagesState.copy(currentlyEditedPageUi = page.copy(severity = action.severity)))
            }

            is PageEditAction.Confirm -> state.copy(pagesState = state.pagesState.copy(pageEditState = PageEditState.Loading))

            is PageEditEpicAction.TicketUpdateSuccess -> {
                val pagesState = state.pagesState

                state.copy(pagesState = pagesState.copy(
                    pageUis = state.pagesState.pageUis.map { if (it.arn == state.pagesState.currentlyEditedPageUi!!.arn) state.pagesState.currentlyEditedPageUi else it },
                    currentlyEditedPageUi = state.pagesState.currentlyEditedPageUi,
                    pageEditState = PageEditState.None
                ))
            }

            is PageEditEpicAction.TicketUpdateFailure -> state.copy(pagesState = state.pagesState.copy(pageEditState = PageEditState.TicketUpdateFailure(action.throwable)))

            is PageEditAction.Reset -> state.copy(pagesState = state.pagesState.copy(pageEditState = PageEditState.None))

            else -> state
        }
    }
}
