package com.amazon.sos.feedback_form.reducers

import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.feedback_form.actions.FeedbackFormEpicAction
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Reducer

class FeedbackFormReducer : Reducer<AppState> {
    /**
     * Combines the Action (What happened in our App) with our current state (AppState) to create a new state (AppState).
     *  Because our FeedbackFormReducer only knows about FeedbackFormState, it makes it easy to copy the AppState and overwrite the FeedbackFormState.
     * The is Kotlin's version of a switch/case
     *
     * @param action The action that has happened in our app.
     * @param state The current memory state of the App
     */
    override fun reduce(action: Action, state: AppState): AppState {
        // Only the three submission outcomes replace feedbackFormState. Any other action returns
        // the same state instance unchanged. ResetFeedback goes back to None, dropping any stored
        // Failure error.
        return when (action) {
            is FeedbackFormEpicAction.SubmissionFailure ->
                state.copy(feedbackFormState = FeedbackFormState.Failure(action.throwable))
            is FeedbackFormEpicAction.SubmissionSuccess ->
                state.copy(feedbackFormState = FeedbackFormState.Success)
            is FeedbackFormEpicAction.ResetFeedback ->
                state.copy(feedbackFormState = FeedbackFormState.None)
            else -> state
        }
    }
}
