/*
 * Maps the three survey actions onto per-incident survey state through updateSurvey; any other
 * action leaves the state unchanged.
 */
package com.amazon.sos.survey

import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Reducer

class SurveyReducer : Reducer<AppState> {
    override fun reduce(action: Action, state: AppState): AppState {
        var state = state

        if (action is SurveyAction.OnSubmit) {
            // A null nextStep removes the entry, just as OnDismiss does; Enable restarts at the
            // first question.
            state = updateSurvey(state, action.incidentId) { action.nextStep }
        } else if (action is SurveyAction.OnDismiss) {
            state = updateSurvey(state, action.incidentId) { null }
        } else if (action is SurveyAction.Enable) {
            state = updateSurvey(state, action.incidentId) { TicketSurvey.firstQuestion() }
        }

        return state
    }
}
