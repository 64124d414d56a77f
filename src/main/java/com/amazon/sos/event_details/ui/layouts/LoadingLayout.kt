/*
 * Shows a shimmer placeholder for an incident while it loads, and dispatches a refresh failure to
 * the store if the placeholder is still shown after five seconds. The timer runs in a
 * LaunchedEffect keyed on the incident id, so a new id restarts it, and if the layout leaves
 * composition first the coroutine is cancelled and nothing is dispatched. The visual part is one
 * column: the subject section, then four shimmer-only cards.
 */
package com.amazon.sos.event_details.ui.layouts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.error.AlertingMobileException
import com.amazon.sos.event_details.ui.incident_components.TicketSubjectSection
import com.amazon.sos.event_details.ui.utils.CardSection
import com.amazon.sos.event_details.ui.utils.ShimmerVisibilityProvider
import com.amazon.sos.events_list.ui.EventListItem
import com.amazon.sos.incidents.actions.IncidentEpicAction
import com.amazon.sos.redux.Store
import com.amazon.sos.type.AccessLevel
import kotlinx.coroutines.delay

/**
 * Shimmer placeholder shown while an incident is loading.
 */
@Composable
fun LoadingLayout(
    incidentListItem: EventListItem,
    pageSubject: String?,
    modifier: Modifier = Modifier
) {

    // Report a read-only refresh failure if loading is still shown after the timeout.
    LaunchedEffect(incidentListItem.id) {
        // The delay is in milliseconds, so 5000 is five seconds; the exception message below
        // repeats that figure and should change with it.
        delay(5000) // 5 seconds
        // This runs at most once per key: after the dispatch the effect ends and does not repeat
        // for the same id.
        Store.dispatch(IncidentEpicAction.RefreshFailure(
            id = incidentListItem.id,
            throwable = AlertingMobileException("Loading timeout after 5 seconds"),
            accessLevel = AccessLevel.READ_ONLY
        ))
    }

    ShimmerVisibilityProvider(
        content = {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Column's spacedBy puts 16.dp between children, so this empty spacer adds a 16.dp
                // gap above the subject section.
                Spacer(Modifier)

                // This section gets the real list item and subject, while the cards below get only
                // shimmer sizes and empty content.
                TicketSubjectSection(eventListItem = incidentListItem, pageSubject = pageSubject)

                // Each card gives one height and one width entry per shimmer box, so
                // both lists match shimmerBoxCount.
                CardSection(
                    isLoading = true,
                    shimmerBoxCount = 1,
                    shimmerBoxHeights = listOf(32),
                    shimmerBoxWidths = listOf(1.0f),
                    content = {

                    },
                )

                // Heights and widths pair by index, so the first box here is 24 high and 0.6 wide,
                // the second 16 high and 0.4 wide.
                CardSection(
                    isLoading =true,
                    shimmerBoxCount = 4,
                    shimmerBoxHeights = listOf(24, 16, 20, 20),
                    shimmerBoxWidths = listOf(0.6f, 0.4f, 1.0f, 1.0f),
                    content = { }
                )

                // Five boxes: a 0.8-wide header line, then four full-width lines of height 20.
                CardSection(
                    isLoading =true,
                    shimmerBoxCount = 5,
                    shimmerBoxHeights = listOf(24, 20, 20, 20, 20),
                    shimmerBoxWidths = listOf(0.8f, 1.0f, 1.0f, 1.0f, 1.0f),
                    content = { }
                )

                CardSection(
                    isLoading =true,
                    shimmerBoxCount = 3,
                    shimmerBoxHeights = listOf(24, 20, 20),
                    shimmerBoxWidths = listOf(0.5f, 1.0f, 1.0f),
                    content = { }
                )

                // Together with the 16.dp spacedBy gap before it, this leaves 32.dp below the last
                // card.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    )
}

@Composable
fun LoadingPreview() {
    PagingTheme {
    }
}
