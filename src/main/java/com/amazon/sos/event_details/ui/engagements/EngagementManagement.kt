/*
 * Renders an incident's check-in and page-forwarding controls, and animates them in or out with
 * the visible flag. EventManagement wraps CheckInControls in a card. CheckInControls builds the
 * candidates from the caller's engagement and the optional primary resolver, and keeps the chosen
 * engagement id in remembered state. That id feeds the CheckInSelection tiles and the check-in
 * button. Check-in dispatches CheckInAs to the Store, while forwarding dispatches
 * ForwardEngagement and then pushes the full-screen send-page screen.
 */
package com.amazon.sos.event_details.ui.engagements

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.compose.ActionButton
import com.amazon.sos.compose.ActionButtonStyle
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.event_details.ui.utils.CardSection
import com.amazon.sos.incidents.reducers.Identity
import com.amazon.sos.incidents.reducers.IncidentUiAction
import com.amazon.sos.incidents.reducers.TicketEngagement
import com.amazon.sos.incidents.reducers.isNotCheckedIn
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.reducers.Screen
import com.amazon.sos.redux.Store
import com.amazon.sos.send_page.actions.SendPageEpicAction
import com.amazon.sos.send_page.ui.SendPageView

/**
 * Only visible controls whether the content shows; modifier styles the card, and isPrivate is
 * passed on to the check-in action.
 */
@Composable
fun EventManagement(
    myTicketEngagement: TicketEngagement,
    primaryResolverEngagement: TicketEngagement?,
    index: Int,
    incidentId: String,
    modifier: Modifier = Modifier,
    visible: Boolean = false,
    isPrivate: Boolean = false,
) {
    AnimatedVisibility(visible) {
        CardSection(modifier) {
            CheckInControls(
                myTicketEngagement,
                primaryResolverEngagement,
                incidentId,
                isPrivate
            )
        }
    }
}

@Composable
private fun CheckInControls(
    myTicketEngagement: TicketEngagement,
    primaryResolverEngagement: TicketEngagement?,
    incidentId: String,
    isPrivate: Boolean = false
) {
    // myTicketEngagement is non-null, so the list holds one or two entries; listOfNotNull only
    // drops a missing primary resolver.
    val list =
        listOfNotNull(myTicketEngagement, primaryResolverEngagement)
    // Always default to the first engagement that isn't checked in
    var selectedEngagementId by remember {
        // remember has no keys, so this value is set once for this composition; later changes to
        // the engagements keep the stored id. It is null when every engagement is already checked
        // in.
        mutableStateOf(list.firstOrNull { it.isNotCheckedIn() }?.engagementIdentity?.value)
    }
    // The !! requires every listed engagement to have an identity. If both engagements share an
    // identity value, associateBy keeps the later one, leaving only the primary resolver under
    // that key.
    val ticketEngagementMap = list.associateBy { it.engagementIdentity!!.value }
    val selectedEngagement = ticketEngagementMap[selectedEngagementId]
    // False when nothing is selected, when the id has no entry in the map, or when the chosen
    // engagement is already checked in; this sets both the button label and its enabled state.
    val canCheckIn = selectedEngagement != null && selectedEngagement.isNotCheckedIn()

    Column(Modifier.height(IntrinsicSize.Min)) {
        AnimatedVisibility(list.isNotEmpty()) {
            Column(Modifier.height(IntrinsicSize.Min)) {
                CheckInSelection(list,
                    selectedEngagementId,
                    { selectedEngagementId = it },
                    Modifier.padding(bottom = 10.dp))
                CheckInButton(canCheckIn) {
                    // The button is already disabled when canCheckIn is false; this check also
                    // keeps the dispatch from running in that case.
                    if (canCheckIn) {
                        val engagement = ticketEngagementMap[selectedEngagementId]!!
                        Store.dispatch(
                            IncidentUiAction.CheckInAs(
                                engagement,
                                incidentId,
                                isPrivate
                            )
                        )
                    }
                }
            }
        }
        // Shown whatever the engagements are. ForwardEngagement is dispatched before the Push, so
        // the store receives the incident id before the send-page screen is opened.
        ForwardPageButton(R.string.engage_additional) {
            Store
                .dispatch(
                    action = SendPageEpicAction.ForwardEngagement(
                        incidentId
                    )
                )
            Store
                .dispatch(
                    action = NavigationAction.Push(
                        Screen(
                            SendPageView::class.java.name,
                            isFullScreen = true
                        )
                    )
                )
        }
    }
}

@Composable
private fun CheckInSelection(
    list: List<TicketEngagement>,
    selectedEngagementId: String?, onSelect: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        // Each tile reports its identity value on click. Checked-in engagements get false for both
        // isEnabled and showRadioButton, and the tile is marked selected only when its value
        // equals selectedEngagementId.
        list.forEach { engagement ->
            EngagementTile(
                engagement,
                onClick = { onSelect(engagement.engagementIdentity!!.value) },
                isSelected = selectedEngagementId == engagement.engagementIdentity!!.value,
                isEnabled = engagement.isNotCheckedIn(),
                showRadioButton = engagement.isNotCheckedIn()
            )
        }
    }
}

@Composable
private fun ForwardPageButton(
    @StringRes textRes: Int,
    onClick: () -> Unit
) {
    ActionButton(
        text = stringResource(id = textRes),
        onClick = { onClick() },
        buttonStyle = ActionButtonStyle.Primary,
        testTag = "ForwardButton"
    )
}

@Composable
private fun CheckInButton(
    canCheckIn: Boolean, onClick: () -> Unit
) {
    // When canCheckIn is false, including when nothing is selected, the disabled button shows the
    // checked-in string instead of the check-in prompt.
    val text = if (canCheckIn) stringResource(R.string.check_in) else stringResource(R.string.checked_in)
    ActionButton(
        text = text,
        onClick = { onClick() },
        buttonStyle = ActionButtonStyle.AmazonOrange,
        enabled = canCheckIn,
        testTag = "CheckInButton",
    )
}

/**
 * Preview with only the caller's engagement and no primary resolver, so a single tile is listed.
 */
@Preview(name = "Amazon Orange EngagementManagement - Single Engagement")
@Composable
fun PreviewEventManagementSingleEngagement() {
    PagingTheme(darkTheme = false) {
        EventManagement(
            TicketEngagement(
                engagementIdentity = Identity("MIDWAY", "Some Dude"),
                status = "Notified",
            ),
            null, 0, "3", Modifier, true, false

        )
    }
}

/**
 * Preview with two engagements whose identities differ, so both appear as tiles and the map holds
 * two keys.
 */
@Preview(name = "Amazon Orange EngagementManagement - Primary + Single Engagement")
@Composable
fun PreviewEventManagementWithPrimaryResolver() {
    PagingTheme(darkTheme = false) {
        EventManagement(
            TicketEngagement(
                engagementIdentity = Identity("MIDWAY", "Some Dude"),
                status = "Notified",
            ),
            TicketEngagement(
                engagementIdentity = Identity("EMAIL", "Sample Resolver"),
                status = "Notified",
            ),
            0,
            "3",
            Modifier,
            true,
            false
        )
    }
}
