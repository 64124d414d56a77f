/*
 * Shows the engagements of the event being viewed as a sortable Compose list. EngagementListView,
 * once attached, listens to the Store through a selector that converts the viewed incident's
 * ticket engagements into MaxisTicketEngagement values. Each emitted list replaces the ComposeView
 * content with MainContent. MainContent keeps a reversed copy in remembered state, which
 * SortField's menu reorders in place. FullEngagementList draws one EngagementTile per entry, with
 * dividers and a total count footer. The subscription is added to compositeDisposable, and back
 * navigation dispatches PopScreen.
 */
package com.amazon.sos.event_details.ui

import androidx.compose.ui.platform.ComposeView

import com.amazon.sos.R
import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.redux.Store
import com.amazon.sos.ui.BaseView
import com.amazon.sos.util.extensions.addTo
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.amazon.sos.backend.MaxisTicketEngagement
import com.amazon.sos.util.TimeUtil

class EngagementListView(navigationView: NavigationView): BaseView(navigationView, R.layout.compose_view){
    override fun onAttachedToWindow(){
        super.onAttachedToWindow()
        // The layout given to BaseView must contain a ComposeView with id compose_view, because
        // every emission calls setContent on it.
        val view = findViewById<ComposeView>(R.id.compose_view)
        // The selector yields null when no incident matches viewingEventId or the incident has no
        // engagement list, and MainContent then shows an empty list. Without oldMaxisIdentifier,
        // an identity with namespace "ns" and value "v" becomes the id "ns:v". The subscription is
        // added to compositeDisposable.
        Store.listen(
            { state: AppState -> state.incidentState.byId[state.pagesState.viewingEventId]?.ticketEngagementList?.map {
                // This screen shows the Maxis form of each engagement; ids are "namespace:value".
                MaxisTicketEngagement(it.oldMaxisIdentifier ?: "${it.engagementIdentity.namespace}:${it.engagementIdentity.value}",
                    it.engagedEmailAddress, it.status, null, it.pagingText,
                    it.lastCheckedInByIdentity?.let { i -> "${i.namespace}:${i.value}" }, it.lastUpdatedDate?.toString())
            } },
            {list ->
                view.setContent{
                    PagingTheme() {
                        // Each emitted list replaces the composed content, so the sort order
                        // chosen earlier is not kept across emissions.
                        MainContent(list)
                    }
                }
            }
        ).addTo(compositeDisposable)
    }
    /**
     * super is not called, so popping this screen through the Store is the only back handling.
     */
    override fun onBackPressed() {
            Store.dispatch(NavigationAction.PopScreen) }

}

/**
 * Builds the screen from the given engagements, with a sort menu in the top bar and the list as
 * the body.
 */
@Composable
fun MainContent(ticketEngagements: List<MaxisTicketEngagement>?) {
    // A null list becomes empty. Otherwise the order is inverted, so an input of A, B, C is shown
    // as C, B, A until a sort is chosen.
    val fullEngagementItems = ticketEngagements?.reversed() ?: listOf()
    // This is remembered with the given list as its key, so it is rebuilt when a new list arrives.
    // The sort actions reorder this state list in place, which recomposes the list.
    val fullEngagementList = remember(ticketEngagements) { fullEngagementItems.toMutableStateList() }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {},
                actions = {
                    SortField(
                        sortStatus = { fullEngagementList.sortByDescending { it.status } },
                        sortTime = {
                            fullEngagementList.sortByDescending {
                                // sortByDescending treats null keys as smallest, so engagements
                                // without lastUpdatedDate end up last, after the newest-first
                                // dated ones. The status sort likewise orders statuses in
                                // descending string order, with nulls last.
                                it.lastUpdatedDate?.let { d -> TimeUtil.getEpochFromUTCISO8601String(d) }
                            }
                        }
                    )
                }
            )
        },
        content = { padding ->
            FullEngagementList(
                fullEngagementList,
                Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .fillMaxWidth()
            )
        }
    )
}

/**
 * Drop-down sort menu: the icon button opens it, and picking an item runs the matching sort
 * callback and then closes the menu.
 */
@Composable
private fun SortField(
    sortStatus: () -> Unit,
    sortTime: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered so the menu stays open across recompositions until an item is picked or the menu
    // is dismissed.
    var expanded by remember { mutableStateOf(false) }

    // The Box is the anchor for the DropdownMenu, and TopStart alignment makes the menu open from
    // the button's top-left corner.
    Box(modifier = Modifier.wrapContentSize(Alignment.TopStart)) {
        IconButton(onClick = { expanded = true }) {

        }

        // A tap outside the menu calls onDismissRequest, which closes it without sorting.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            dropDownMenuItem(stringResource(R.string.status)) {
                sortStatus()
                expanded = false
            }
            dropDownMenuItem(stringResource(R.string.time)) {
                sortTime()
                expanded = false
            }
        }
    }
}

/**
 * A menu entry with a fixed 14 sp regular font, which forwards its tap to onClick.
 */
@Composable
private fun dropDownMenuItem(text: String, onClick: () -> Unit) {
    DropdownMenuItem(onClick = { onClick() }) {
        val fontFamily = FontFamily(Font(R.font.amazon_ember_rg))
        Text(text = text, fontSize = 14.sp, fontFamily = fontFamily)
    }
}

/**
 * Card containing a lazy list of tiles and a footer that shows the total count.
 */
@Composable
private fun FullEngagementList(
    ticketEngagementList: List<MaxisTicketEngagement>,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier
    ) {
        LazyColumn(
            modifier = Modifier.padding(horizontal = 16.dp),
            contentPadding = PaddingValues(top = 16.dp, bottom = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            itemsIndexed(ticketEngagementList) { index, engagement ->
                EngagementTile(engagement, onClick = {

                })
                // Dividers go only between tiles, so three engagements get two dividers and none
                // follows the last one.
                if (index < ticketEngagementList.lastIndex) {
                    Divider(modifier = Modifier.padding(4.dp))
                }
            }
            // The footer is always added, even for an empty list. total_engagements is used as a
            // format string and receives the list size as its argument.
            item {
                Text(
                    text = String.format(
                        stringResource(R.string.total_engagements),
                        ticketEngagementList.size
                    ),
                    modifier = Modifier.padding(top = 16.dp),
                    color = colorResource(R.color.labels),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.amazon_ember_italic))
                )
            }
        }
    }
}

/**
 * Draws a single engagement row. With the default isEnabled of false, which FullEngagementList
 * relies on, the selectable row ignores taps, so onClick is not invoked.
 */
@Composable
fun EngagementTile(
    ticketEngagement: MaxisTicketEngagement,
    onClick: () -> Unit,
    showRadioButton: Boolean = false,
    isSelected: Boolean = false,
    isEnabled: Boolean = false,
    modifier: Modifier = Modifier
) {

    // When unselected, the border keeps its 1 dp width but is fully transparent, so the tile's
    // size stays the same whether or not it is selected.
    val borderColor = if (isSelected) {
        colorResource(R.color.selectedTint).copy(alpha = 1.0f)
        } else {
        MaterialTheme.colors.surface.copy(alpha = 0.0f)
        }
    val backgroundColor = if (isSelected) {
        colorResource(R.color.selectedTint).copy(alpha = 0.2f)
    } else {
        MaterialTheme.colors.surface.copy(alpha = 0.0f)
    }


    // Split the ID into its protocolId, user, domain and emailAlias parts
    val id = MaxisTicketEngagement.splitIdString(ticketEngagement.id)

    // The contact is external if its ID uses the kerberos protocol
    val isExternalContact = id.protocolId == "kerberos"

    // Name
    val email = ticketEngagement.email
    // The default name is the alias from the email address, or empty when there is no email.
    var nameString: String = email?.let { MaxisTicketEngagement.getAliasFromEmail(it) } ?: ""
    // External contacts always show the alias from their id. Otherwise only status "Engaged"
    // changes the name, to the form "checker (email alias)".
    if (isExternalContact) {
        nameString = id.emailAlias
    } else if(ticketEngagement.status == "Engaged") {
        val lastCheckedInByIdentity = ticketEngagement.lastCheckedInByIdentity
        var lastCheckedInBy = ""
        if (!lastCheckedInByIdentity.isNullOrEmpty()) {
            // The identity is lower-cased first, so the match ignores case. For example,
            // "ns:AWSSOSMobile/abc" yields "abc".
            val regex = Regex("awssosmobile")
            lastCheckedInBy = if (regex.containsMatchIn(lastCheckedInByIdentity
                    .lowercase()
                )) {
                // Mobile app identities keep the name after the last slash
                lastCheckedInByIdentity.substringAfterLast("/")
            } else {
                // Otherwise the alias is taken from the identity ID
                MaxisTicketEngagement.splitIdString(lastCheckedInByIdentity).emailAlias
            }
        }
        // Add the last checked in by identity
        lastCheckedInBy += " ($nameString)"
        // With a null or empty identity, the result is just " (alias)", with a leading space.
        nameString = lastCheckedInBy
    }

    val lastUpdatedDate = ticketEngagement.lastUpdatedDate
    var shortTimeSince = ""
    // shortTimeSince stays empty when there is no date or when TimeUtil returns null for it.
    if(lastUpdatedDate != null) {
        val timeSince = lastUpdatedDate.let { TimeUtil.getMinimalistTimeSinceTimestamp(it.let { d ->
            TimeUtil.getEpochFromUTCISO8601String(
                d
            )
        }) }
        if (timeSince != null) {
            shortTimeSince = timeSince
        }
    }

    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.small,
        color = backgroundColor,
        border = BorderStroke(1.dp, borderColor),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .selectable(
                    selected = isSelected,
                    enabled = isEnabled,
                    onClick = { onClick() }
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The radio button has no onClick of its own, so the selectable row handles the tap.
            // Without a radio button, a status icon is shown instead.
            if (showRadioButton) {
                val radioButtonColors = RadioButtonDefaults.colors(
                    selectedColor = colorResource(id = R.color.buttons),
                    unselectedColor = colorResource(id = R.color.formControlDefault),
                    disabledColor = colorResource(id = R.color.formControlDisabled)
                )

                RadioButton(
                    selected = isSelected,
                    onClick = null,
                    modifier = Modifier.padding(8.dp),
                    enabled = isEnabled,
                    colors = radioButtonColors
                )
            } else {
                // A null status is passed as "" to look up the icon resource.
                Image(
                    painter = painterResource(
                        id = MaxisTicketEngagement.getStatusId(ticketEngagement.status ?: "")
                    ),
                    contentDescription = null,
                    modifier = Modifier.padding(8.dp)
                )
            }
            // This is the only weighted child, so the name column takes all remaining width and
            // pushes the time text to the trailing edge.
            Column(modifier = Modifier.weight(weight = 4f)) {
                Text(text = nameString, style = TextStyle(fontFamily = FontFamily(Font(R.font.amazon_ember_medium))))
                Text(
                    text = MaxisTicketEngagement.getStatusString(ticketEngagement.status),
                    color = colorResource(R.color.labels),
                    style = TextStyle(fontFamily = FontFamily(Font(R.font.amazon_ember_rg)))
                )
            }
            // Shown whenever a date exists, even if formatting left shortTimeSince empty.
            if (lastUpdatedDate != null) {
                Text(
                    text = shortTimeSince,
                    modifier = Modifier.padding(horizontal = 8.dp),
                    color = colorResource(R.color.labels),
                    style = TextStyle(fontFamily = FontFamily(Font(R.font.amazon_ember_rg)))
                )
            }
        }
    }
}
