package com.amazon.sos.send_page.reducers

import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Reducer
import com.amazon.sos.send_page.actions.SendPageEpicAction
import com.amazonaws.services.aws_android_sdk_sos.model.Contact

/**
 * Only SendPageEpicAction cases are handled. Any other action returns the same state instance.
 */
class SendPageReducer : Reducer<AppState> {

    override fun reduce(action: Action, state: AppState): AppState {
        return when (action) {
            is SendPageEpicAction.ListContacts -> {
                // Only the search state changes here. The previous contacts stay until
                // UpdateContactList replaces them.
                state.copy(pagesState = state.pagesState.copy(
                    searchContactsState = SearchContactsUiState.Loading
                ))
            }
            is SendPageEpicAction.UpdateContactList -> {
                // The list and Success are set in one copy, so leaving Loading always brings the
                // new contacts.
                state.copy(pagesState = state.pagesState.copy(
                    searchContactsState = SearchContactsUiState.Success,
                    contactList = action.list))
            }
            is SendPageEpicAction.UpdatePlanList -> {
                // Set updated plans list
                state.copy(pagesState = state.pagesState.copy(
                    planList = action.list))
            }
            is SendPageEpicAction.CreateEngagementSuccess -> {
                state.copy(pagesState = state.pagesState.copy(
                    sendPageUiState = SendPageUiState.Success
                ))
            }
            is SendPageEpicAction.CreateEngagementFailure -> {
                state.copy(pagesState = state.pagesState.copy(
                    sendPageUiState = SendPageUiState.Failure(action.throwable)
                ))
            }
            is SendPageEpicAction.ResetSendEngagement -> {
                // Reset leaves one blank Contact rather than an empty list. The viewed event
                // stays, since the event details beneath still show it.
                state.copy(pagesState = state.pagesState.copy(
                    contactList = listOf(Contact()),
                    sendPageUiState = SendPageUiState.None
                ))
            }
            is SendPageEpicAction.ForwardEngagement -> {
                // The Forwarding state and the forwarded event, which the form reads as
                // viewingEventId, are set together; ResetSendEngagement clears the state.
                state.copy(pagesState = state.pagesState.copy(
                    sendPageUiState = SendPageUiState.Forwarding,
                    viewingEventId = action.id
                ))
            }
            else -> return state
        }
    }
}
