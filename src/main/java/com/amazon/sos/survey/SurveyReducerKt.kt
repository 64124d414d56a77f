/*
 * Applies a callback to one incident's current survey step and writes the result into a copied
 * AppState.
 */
package com.amazon.sos.survey

import com.amazon.sos.app.reducers.AppState

fun updateSurvey(state: AppState, incidentId: String, updateCallback: (TicketSurvey?) -> TicketSurvey?): AppState {
    val prev = state.surveyState.byId[incidentId]
    val next = updateCallback(prev)
    return state.copy(
        surveyState = state.surveyState.copy(
            byId = when (next) {
                // A null result removes the key, so a finished survey and one never started look
                // the same.
                null -> (state.surveyState.byId - incidentId)
                else -> (state.surveyState.byId + (incidentId to next))
            }
        )
    )
}
