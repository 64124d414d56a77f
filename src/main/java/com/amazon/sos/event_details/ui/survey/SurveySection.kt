/*
 * Decides whether an incident's ticket survey should appear and shows it in the column, animating
 * it in and out as that decision changes. Any action the survey card emits is dispatched to the
 * shared Store.
 */
package com.amazon.sos.event_details.ui.survey

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.amazon.sos.incidents.reducers.Incident
import com.amazon.sos.incidents.reducers.latestPageId
import com.amazon.sos.incidents.reducers.isHighSeverity
import com.amazon.sos.page_edit.actions.Status
import com.amazon.sos.redux.Store
import com.amazon.sos.survey.TicketSurvey

@Composable
fun ColumnScope.SurveySection(
    survey: TicketSurvey?,
    isStationMode: Boolean,
    incident: Incident,
    incidentId: String
) {
    // Copied to a local val so the null check below smart-casts it for isHighSeverity().
    val severity = incident.severity
    // Shown when forced, when the incident is closed or resolved, or when it has a known low severity
    val shouldShowSurvey = survey != null && (
            isStationMode || incident.status == Status.Closed.displayName || incident.status == Status.Resolved.displayName ||
                    (severity != null && !severity.isHighSeverity())
            )

    this.AnimatedVisibility(visible = shouldShowSurvey) {
        // The card is tied to the incident's latest page.
        SurveyCard(incidentId = incidentId, pageId = incident.latestPageId, survey = survey) { action ->
            Store.dispatch(action)
        }
    }
}
