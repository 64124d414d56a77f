/*
 * Shows an incident as a column with its subject, delivery details, any conference bridges and the
 * page content. Data comes from both the Incident and its EventListItem.Incident entry, plus an
 * optional subject and instant from the caller.
 */
package com.amazon.sos.event_details.ui.layouts.ticketing

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.event_details.ui.conference.ConferenceBridgeTable
import com.amazon.sos.event_details.ui.page_components.DeliveryInfo
import com.amazon.sos.event_details.ui.page_components.PageSubjectSection
import com.amazon.sos.event_details.ui.page_components.TitleContentCard
import com.amazon.sos.events_list.ui.EventListItem
import com.amazon.sos.incidents.reducers.Incident
import java.time.Instant

/**
 * Basic View that shows a subject, delivery and conference bridge info and relevant text content.
 */
@Composable
fun IncidentNotFoundView(
    incident: Incident,
    incidentListItem: EventListItem.Incident,
    subject: String?,
    instant: Instant?,
    modifier: Modifier = Modifier
) {
    // The 16dp spacing puts an even gap between each child in the column.
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        modifier = modifier
    ) {
        // The spacer has no size of its own, but as the first child it adds one 16dp gap above the
        // subject section.
        Spacer(Modifier)
        PageSubjectSection(subject)
        // The optional instant becomes epoch millis or null. The count passed is the number of
        // page ids on the incident.
        DeliveryInfo(
            instant?.toEpochMilli(),
            incidentListItem.sentTime.toEpochMilli(),
            incidentListItem.from,
            incidentListItem.to,
            incident.pageIds.size,
            incident.id
        )
        // The bridge table animates in or out as the list item's conference bridges go from empty
        // to non-empty and back.
        AnimatedVisibility(incidentListItem.conferenceBridges.isNotEmpty()) {
            ConferenceBridgeTable(incidentListItem.conferenceBridges)
        }
        TitleContentCard(
            title = stringResource(R.string.page_content),
            content = incidentListItem.content.let {
                // Null, empty or whitespace-only content, such as "  ", is replaced by the
                // no-content string. Any other text is shown as it is.
                if (it.isNullOrBlank()) stringResource(R.string.no_content)
                else it
            },
            icon = R.drawable.outline_mail_24
        )
    }
}

@Preview
@Composable
fun NotFoundPreview() {
    PagingTheme {
    }
}
