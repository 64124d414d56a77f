/*
 * Renders a card that lets the current user check in to an incident, either as themselves or as a
 * second person built from the subject, and shows how many people are engaged. EventManagement
 * counts the entries whose status is "Engaged", then passes the list to CheckInControls.
 * CheckInControls builds at most two candidates, keeps the selected id in remembered state and
 * dispatches a CheckInAs action to Store. EngagementListButton dispatches ViewTicketEngagementList
 * to open the full list. Every state change leaves through Store.dispatch, and these functions
 * hold only the local selection.
 */
package com.amazon.sos.event_details.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.backend.MaxisTicketEngagement
import com.amazon.sos.incidents.utils.convertMaxisEngagementToEntity
import com.amazon.sos.backend.MaxisUser
import com.amazon.sos.compose.ui.theme.typog
import com.amazon.sos.compose.util.RowButton
import com.amazon.sos.incidents.reducers.IncidentUiAction
import com.amazon.sos.redux.Store

@Composable
fun EventManagement(
    ticketEngagementList: List<MaxisTicketEngagement>,
    userAlias: String,
    subjectParsedFrom: String?,
    incidentId: String,
    modifier: Modifier = Modifier
) {
    Card(modifier = modifier) {
        // Counts only entries whose status is exactly "Engaged"; for example, the statuses
        // Engaged, Notified, Engaged give 2, which EngagementListButton shows.
        val numCheckedIn = ticketEngagementList.count { it.status == "Engaged" }
        Column(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
        ) {
            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                Text(
                    text = stringResource(R.string.event_management),
                    color = colorResource(R.color.labels),
                    style = typog.h5,
                )

                CheckInControls(
                    ticketEngagementList,
                    userAlias,
                    subjectParsedFrom,
                    incidentId
                )
            }
            EngagementListButton(numCheckedIn, incidentId)
        }
    }
}

@Composable
private fun CheckInControls(
    list: List<MaxisTicketEngagement>,
    userAlias: String,
    subjectParsedFrom: String?,
    incidentId: String
) {
    // An email is built from subjectParsedFrom, and a list entry whose email equals it becomes the
    // optional second candidate.
    val extraEmail = "$subjectParsedFrom@corp.example"
    val alreadyCheckedIn =
        list.find { checkedInPerson -> checkedInPerson.email == extraEmail }
    // The user's own entry always comes first: it is found by id, or else a fresh "Notified" entry
    // with no date is made, so the user can check in even when missing from the list.
    // listOfNotNull drops the second entry when no email matched.
    val checkInList =
        listOfNotNull(
            list.find { it.id == MaxisUser(userAlias).toString() }
                ?: MaxisTicketEngagement(MaxisUser(userAlias).toString(), status = "Notified", lastUpdatedDate = null),
            alreadyCheckedIn
        )

    // Starts on the first candidate that is not Engaged, or null if both are; remember keeps the
    // choice across recompositions.
    var selectedGuest by remember { mutableStateOf(checkInList.firstNotNullOfOrNull { if (it.status == "Engaged") null else it.id }) }
    val selectionLookupMap = checkInList.associateBy { it.id }

    CheckInSelection(
        checkInList,
        selectedGuest,
        { id -> selectedGuest = id },
        Modifier.padding(bottom = 4.dp)
    )

    val selectedGuestInfo = selectionLookupMap[selectedGuest]
    // The button is enabled only when the selected id maps to a candidate that is not Engaged. A
    // null selection or an unknown id disables it and shows the checked-in text instead.
    val canCheckIn = selectedGuestInfo != null && selectedGuestInfo.status != "Engaged"
    val buttonText = if (canCheckIn) R.string.check_in else R.string.checked_in
    Button(
        onClick = {
            if (canCheckIn) {
                // The !! holds because canCheckIn has already proved that this lookup is non-null
                // in the same composition.
                Store.dispatch(
                    IncidentUiAction.CheckInAs(convertMaxisEngagementToEntity(selectionLookupMap[selectedGuest]!!), incidentId, isPrivate = false)
                )
            }
        },
        modifier = Modifier
            .testTag("CheckInButton")
            .fillMaxWidth(),
        enabled = canCheckIn,
        border = if (canCheckIn) null else BorderStroke(
            1.dp,
            colorResource(id = R.color.buttonBorderDisabled)
        ),
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.primary)),
    ) {
        Text(
            stringResource(buttonText),
            style = TextStyle(
                color = colorResource(id = R.color.white),
                fontFamily = FontFamily(Font(R.font.amazon_ember_bold))
            )
        )
    }

    Divider(modifier = Modifier.padding(top = 8.dp))
}

@Composable
private fun CheckInSelection(
    checkInList: List<MaxisTicketEngagement>,
    selectedId: String?,
    onSelect: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        checkInList.forEach { person ->
            val selected = selectedId == person.id
            // Engaged people are still listed but cannot be selected; the same flag is passed to
            // EngagementTile twice.
            val canSelect = person.status != "Engaged"
            EngagementTile(
                person.copy(lastUpdatedDate = null),
                { onSelect(person.id) },
                canSelect,
                selected,
                canSelect
            )
        }
    }
}

/**
 * A row showing the Engaged count; tapping it asks Store to show the engagement list for this
 * incident.
 */
@Composable
private fun EngagementListButton(
    numCheckedIn: Int,
    incidentId: String
) =
    RowButton(
        text = stringResource(R.string.people_checked_in),
        onClick = {
            Store.dispatch(IncidentUiAction.ViewTicketEngagementList(incidentId))
        },
        { Icon(Icons.Filled.Person, contentDescription = null) }
    ) {
        Text(text = "$numCheckedIn")
    }
