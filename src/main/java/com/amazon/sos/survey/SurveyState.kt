/*
 * Holds the current survey step for each incident id; no entry means no survey.
 */
package com.amazon.sos.survey

data class SurveyState(
    val byId: Map<String, TicketSurvey> = emptyMap()
)
