/*
 * One survey event for metrics; question and response are null when no answer exists, as for
 * shouldShow.
 */
package com.amazon.sos.survey

data class SurveyResponse(
    val pageId: String?,
    val incidentId: String,
    val timestamp: Long,
    val action: Action,
    val question: String?,
    val response: String?,
) {
    enum class Action {
        dismiss,
        submit,
        display,
        shouldShow
    }
}
