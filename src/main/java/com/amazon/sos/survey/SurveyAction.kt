/*
 * Redux actions for the survey flow, each tied to an incident id; a submission also carries the
 * next TicketSurvey step.
 */
package com.amazon.sos.survey

import com.amazon.sos.redux.core.Action

sealed interface SurveyAction: Action {
    val incidentId: String

    data class Enable(override val incidentId: String): SurveyAction

    data class OnSubmit(
        override val incidentId: String,
        val nextStep: TicketSurvey
    ) : SurveyAction

    data class OnDismiss(override val incidentId: String): SurveyAction
}
