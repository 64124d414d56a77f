package com.amazon.sos.event_details.ui.layouts.ticketing

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.amazon.sos.events_list.ui.EventListItemDefaults
import com.amazon.sos.incidents.reducers.Incident
import com.amazon.sos.incidents.reducers.Severity
import java.time.Instant

// Sample content for previewing the incident-not-found layout.
object ComposableSingletonsIncidentNotFoundLayoutKt {
    /**
     * Instant.now() is read each time this lambda composes, so navigatedTime moves forward on
     * every recomposition instead of staying fixed. The incident sets only id, provider, status and
     * severity.
     */
    @JvmField
    val lambda_1: @Composable () -> Unit =
        {
            IncidentNotFoundView(
                incident =
                    Incident(
                        id = "123",
                        provider = "Maxis",
                        status = "Pending",
                        severity = Severity.SEV_2,
                    ),
                incidentListItem = EventListItemDefaults.DEFAULT_INCIDENT,
                subject = "To:page-sample-team@mail.example SIM P260401507 Upgraded Sev2 - a11y level access test ticket",
                instant = Instant.now(),
                modifier = Modifier.verticalScroll(rememberScrollState()),
            )
        }

    /**
     * Always returns the one shared lambda instance.
     */
    internal fun getLambda_1(): @Composable () -> Unit = lambda_1
}
