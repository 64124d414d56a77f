/*
 * Renders a page's engagement card with a header, a check-in picker, a check-in button and a row
 * showing how many entries are "Engaged". The picker lists the current user and, when present, the
 * engagement whose email matches a "To:" address in the page subject. Its selection lives in
 * remembered Compose state inside CheckInControls. Checking in and opening the full list both
 * happen by dispatching actions to the shared Store. The engaged count is computed once in
 * EventManagement and passed down to the row button.
 */
package com.amazon.sos.page_details.ui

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
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

import com.amazon.sos.R
import com.amazon.sos.backend.Engagement
import com.amazon.sos.backend.MaxisUser
import com.amazon.sos.compose.ui.theme.typog
import com.amazon.sos.compose.util.RowButton
import com.amazon.sos.domain.PageUi
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.reducers.Screen
import com.amazon.sos.page_details.actions.PageDetailsEpicAction
import com.amazon.sos.page_details.actions.PageDetailsUiAction
import com.amazon.sos.redux.Store

@Composable
fun EventManagement(
    engagementList: List<Engagement>,
    userAlias: String,
    subject: String?,
    pageUi: PageUi,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier
    ) {
        Column(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
        ) {
            // The status must equal "Engaged" exactly, so entries such as "Notified" are not
            // counted.
            val numEngaged = engagementList.count { it.status == "Engaged" }
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
            ) {
                Text(
                    text = stringResource(id = R.string.event_management),
                    style = typog.h5,
                    color = colorResource(id = R.color.labels),
                )
                CheckInControls(engagementList, userAlias, subject, pageUi)
            }
            EngagementListButton(numEngaged, pageUi)
        }
    }
}

@Composable
private fun CheckInControls(
    engagementList: List<Engagement>,
    userAlias: String,
    subject: String?,
    pageUi: PageUi,
) {
    // Recipient address taken from a "To:" entry in the subject, without the "To:" prefix
    val regex = Regex("""To:[A-Z0-9a-z._%+-]+@corp\.example""")
    val emailStr = subject
        ?.let { regex.find(it)?.value }
        ?.drop(3)
    // The null check stops a null emailStr from matching an engagement whose email is also null.
    val email = engagementList.firstOrNull { it.email == emailStr && it.email != null }
    // The current user is matched by id as MaxisUser(userAlias).toString(). When no engagement has
    // that id, a new Engagement with status "Notified" is built, so the user is always the first
    // entry of combinedList.
    val userAliasAsEngagement =
        if (engagementList.any { it.id == MaxisUser(userAlias).toString() }) {
            engagementList.first { it.id == MaxisUser(userAlias).toString() }
        } else {
            Engagement(maxisUser = MaxisUser(userAlias).toString(), status = "Notified", timestamp = null)
        }
    val combinedList = listOfNotNull(userAliasAsEngagement, email)
    // The default is the first entry not yet engaged, with the current user ahead of the subject
    // address. If both are engaged it is null, and the button starts disabled.
    val defaultSelection = combinedList.firstOrNull { it.status != "Engaged" }?.id
    // remember has no keys, so this default is computed once and kept across recompositions, even
    // if engagementList later changes.
    val selectedUser = remember { mutableStateOf(defaultSelection) }
    // With duplicate ids, associateBy keeps the last entry.
    val engagementMap = combinedList.associateBy { it.id }
    CheckInSelection(
        list = combinedList,
        selected = selectedUser.value,
        onSelect = { selectedUser.value = it },
        modifier = Modifier.padding(bottom = 4.dp)
    )
    val selection: String? = selectedUser.value
    val recipient = selection?.let { engagementMap[it] }
    // This is true only when something is selected, the id maps to an entry, and that entry is not
    // "Engaged". When false, the button is disabled, gets a grey border and shows the checked-in
    // label.
    val canCheckInAsSelection = recipient?.let { it.status != "Engaged" } ?: false
    Button(
        onClick = {
                if (canCheckInAsSelection) {
                    // Check-in happens only through this Store dispatch; this composable changes
                    // no engagement status itself.
                    Store.dispatch(PageDetailsUiAction.CheckInAs(
                        user = engagementMap[selectedUser.value]!!,
                        pageUi = pageUi
                    ))
                }
        },
        enabled = canCheckInAsSelection,
        modifier = Modifier
            .fillMaxWidth(),
        elevation = null,
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.primary)),
        border = if (canCheckInAsSelection) null
        else BorderStroke(width = 1.dp, color = colorResource(id = R.color.buttonBorderDisabled))
    ) {
        Text(
            text = stringResource(
                id = if (canCheckInAsSelection) R.string.check_in
                else R.string.checked_in
            ),
            style = TextStyle(
                color = colorResource(id = R.color.white),
                fontFamily = FontFamily(Font(R.font.amazon_ember_bold))
            )
        )
    }
    Divider(
        modifier = Modifier
            .padding(top = 8.dp)
    )
}

@Composable
private fun CheckInSelection(
    list: List<Engagement>,
    selected: String?,
    onSelect: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
    ) {
        list.forEach {
            // The timestamp is cleared so picker tiles show no time. Engaged entries are still
            // listed but cannot be selected and have no tag.
            EngagementTile(
                engagement = it.copy(timestamp = null),
                onClick = { onSelect(it.id) },
                isSelectable = it.status != "Engaged",
                isSelected = selected == it.id,
                showTag = it.status != "Engaged"
            )
        }
    }
}

@Composable
private fun EngagementListButton(numCheckedIn: Int, pageUi: PageUi) {
    // The click dispatches two actions in order: first OpenEngagementList for this page, then a
    // push of the EngagementListView screen, identified by its class name.
    RowButton(
        text = stringResource(id = R.string.people_checked_in),
        onClick = {
            Store.dispatch(PageDetailsEpicAction.OpenEngagementList(pageUi))
            Store.dispatch(NavigationAction.Push(Screen(EngagementListView::class.java.name, true)))
        },
        leadingIcon = {
            Icon(Icons.Filled.Person, contentDescription = null)
        }
    ) {
        // Shows the engaged count from EventManagement.
        Text(text = "$numCheckedIn")
    }
}
