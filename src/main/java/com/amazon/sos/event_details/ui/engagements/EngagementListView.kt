/*
 * Shows the engagement list for the event currently being viewed. EngagementListView listens to
 * the Store when it is attached and reads the viewing event's ticketEngagementList. Each value it
 * gets replaces the ComposeView content with MainContent. MainContent keeps a reversed, mutable
 * copy that the SortField menu reorders in place. FullEngagementList draws that copy as
 * EngagementTile rows with dividers, an empty-state block and a total count. Each EngagementTile
 * builds a display name from the identity namespace, status and last check-in.
 */
package com.amazon.sos.event_details.ui.engagements

import androidx.compose.ui.platform.ComposeView
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.redux.Store
import com.amazon.sos.ui.BaseView
import com.amazon.sos.util.extensions.addTo
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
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
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.amazon.sos.incidents.reducers.TicketEngagement
import com.amazon.sos.util.MinimalistTimeSinceNow
import com.amazon.sos.util.TimeUtil
import java.util.Locale

/**
 * Inflates R.layout.compose_view and fills its ComposeView from Store state. Back presses are
 * handled as a navigation action.
 */
class EngagementListView(
  navigationView: NavigationView
) : BaseView(
  navigationView,
  R.layout.compose_view
) {

  /**
   * The subscription is made on attach and added to compositeDisposable, so its lifetime is bound
   * to that container and not to the composition.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    val composeView = findViewById<ComposeView>(R.id.compose_view)

    Store.listen(
      {
        // Yields null when byId has no entry for viewingEventId or when that incident has no list.
        // MainContent treats null as an empty list.
        it.incidentState.byId[it.pagesState.viewingEventId]?.ticketEngagementList
      },
      { engagementList ->
        composeView.setContent {
          // setContent is called again on every emission, so each new list rebuilds the whole
          // themed tree.
          PagingTheme {
            MainContent(list = engagementList)
          }
        }
      }
    ).addTo(compositeDisposable)
  }

  /**
   * Back pops the navigation stack through the Store instead of any default handling.
   */
  override fun onBackPressed() {
    Store.dispatch(NavigationAction.PopScreen)
  }
}

@Composable
internal fun MainContent(list: List<TicketEngagement>?) {
    // The list is copied on first composition and whenever `list` changes, reversed and with null
    // treated as empty. Sorting from the menu survives recomposition with the same `list`.
    val listState = remember(list) { (list ?: emptyList()).reversed().toMutableStateList() }
    // The top bar has an empty title and navigation icon, so its only content is the sort menu.
    Scaffold(
        topBar = {
            TopAppBar(title = {  },
                navigationIcon = {},
                actions = {
                    val sortStatus = remember(listState) {
                        {
                            // Lists with zero or one item need no sorting, so the in-place sort is
                            // skipped.
                            if (listState.size > 1) {
                                // Sorting the SnapshotStateList in place makes FullEngagementList
                                // recompose. Status strings compare in descending order, so
                                // "Engaged" comes before "Acknowledged", and a null status (Kotlin
                                // orders null lowest) ends up last.
                                listState.sortByDescending { it.status }
                            }
                        }
                    }
                    val sortTime = remember(listState) {
                        {
                            if (listState.size > 1) {
                                // Descending by timestamp puts the most recently updated
                                // engagement first, and entries with a null lastUpdatedDate go to
                                // the bottom.
                                listState.sortByDescending { it.lastUpdatedDate }
                            }
                        }
                    }
                    SortField(sortStatus, sortTime)
                })
        }
    ) {
        // padding(it) applies the Scaffold's content insets so the card starts below the top bar.
        // The 16 dp start, top and end insets are added inside that.
        FullEngagementList(listState, modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .padding(it)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .fillMaxWidth())
    }
}

@Composable
internal fun SortField(sortStatus: () -> Unit, sortTime: () -> Unit, modifier: Modifier = Modifier) {
    // Whether the dropdown is open. This state is local to SortField and resets if SortField
    // leaves the composition.
    var expanded by remember { mutableStateOf(false) }

    Box(
        modifier = Modifier.wrapContentSize(Alignment.TopStart)
    ) {
        // Tapping the icon only opens the menu. Sorting happens when a menu item is chosen.
        IconButton(onClick = { expanded = true }) {

            Icon(painterResource(R.drawable.ic_baseline_sort_24), null, modifier = Modifier.size(20.dp))

        }
        // Tapping outside the menu closes it without sorting.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        )
        {

            // The sort callback is wrapped so the menu also closes after it runs. The wrapper is
            // keyed on sortStatus, so it is rebuilt only when the callback instance changes.
            val onStatus = remember(sortStatus) {
                {
                    sortStatus()
                    expanded = false
                }
            }
            // Shows the status option, which calls onStatus to sort by status and close the menu.
            dropDownMenuItem(stringResource(R.string.status), onStatus)
            // Same pattern as onStatus: run the time sort, then close the menu.
            val onTime = remember(sortTime) {
                {
                    sortTime()
                    expanded = false
                }
            }
            // Shows the time option, which calls onTime to sort by last update and close the menu.
            dropDownMenuItem(stringResource(R.string.time), onTime)
        }
    }
}

/**
 * A shared menu row that gives each entry the Button role for accessibility and the same text
 * colour and style.
 */
@Composable
private fun dropDownMenuItem(text:String, onClick: () -> Unit){
    DropdownMenuItem(
        onClick = onClick,
        modifier = Modifier.semantics { role = Role.Button }) {
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onTertiaryContainer,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}


/**
 * Draws the given list in the order received and adds no sorting of its own. Because MainContent
 * passes a SnapshotStateList, in-place sorts there recompose this list.
 */
@Composable
fun FullEngagementList(
    ticketEngagementList: List<TicketEngagement>,
    modifier: Modifier = Modifier
) {
    // Vertical padding is applied as content padding, so the first and last rows scroll inside it
    // instead of being clipped by it.
    val contentPadding = PaddingValues(
        top = 16.dp,
        bottom = 16.dp
    )

    Card(modifier = modifier) {
        LazyColumn(
            modifier = Modifier.padding(horizontal = 16.dp),
            contentPadding = contentPadding,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each tile gets an empty onClick, and EngagementTile's defaults leave the radio
            // button off.
            itemsIndexed(ticketEngagementList) { index, ticketEngagement ->
                EngagementTile(
                    ticketEngagement = ticketEngagement,
                    onClick = {  },
                )
                // Dividers go only between rows. With three items, lastIndex is 2, so dividers
                // follow rows 0 and 1 only.
                if (index < ticketEngagementList.lastIndex) {
                    Divider(modifier = Modifier.padding(4.dp))
                }
            }
            // An empty list shows a flag image and a message, followed by a 200 dp spacer that
            // reserves vertical space in the card.
            if (ticketEngagementList.isEmpty()) {
                item {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Image(
                            painterResource(R.drawable.blue_flag),
                            "flag",
                            Modifier.size(125.dp)
                        )
                        Text(stringResource(R.string.no_engagements))
                    }
                }
                item { Spacer(modifier = Modifier.size(200.dp)) }
            }
            // The count label is always added, even when the list is empty, in which case the
            // count is 0.
            item {
                val modifierCountLabel = Modifier.padding(top = 16.dp)
                // String.format uses the default locale and fills the total_engagements resource
                // with the list size.
                Text(
                    text = String.format(
                        stringResource(id = R.string.total_engagements),
                        ticketEngagementList.size
                    ),
                    modifier = modifierCountLabel,
                    color = colorResource(id = R.color.labels),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(
                        Font(
                            R.font.amazon_ember_italic
                        )
                    )
                )
            }
        }
    }
}

/**
 * Draws one engagement as a row: an icon or radio button, a name and status column, and an
 * optional time-since label. Selection styling and click handling only matter when showRadioButton
 * is true.
 */
@Composable
fun EngagementTile(
    ticketEngagement: TicketEngagement,
    onClick: () -> Unit,
    showRadioButton: Boolean = false,
    isSelected: Boolean = false,
    isEnabled: Boolean = false,
    modifier: Modifier = Modifier
) {
    val unselectedColor = colorResource(id = R.color.formControlDefault)
    val selectedColor = colorResource(id = R.color.selectedTint)
    // When not selected, both border and fill use the surface colour at alpha 0, so they are fully
    // transparent. When selected, the border is opaque and the fill is 20% of selectedColor.
    val borderColor = if (isSelected) {
        selectedColor.copy(1f)
    } else {
        MaterialTheme.colorScheme.surface.copy(0f)
    }
    val containerColor = if (isSelected) {
        selectedColor.copy(0.2f)
    } else {
        MaterialTheme.colorScheme.surface.copy(0f)
    }


    val timeSince =
        ticketEngagement.lastUpdatedDate?.let { TimeUtil.getMinimalistTimeSinceTimestamp(it.toEpochMilli()) }

    // "kerberos" and "MIDWAY" are matched case-sensitively and show the identity value alone. For
    // any other namespace with status "Engaged", the last check-in identity is added in
    // parentheses. If there is no check-in identity, the result is "value ()".
    var nameString =
        ticketEngagement.engagementIdentity.namespace.let {
            when (it) {
                "kerberos" -> ticketEngagement.engagementIdentity.value
                "MIDWAY" -> ticketEngagement.engagementIdentity.value
                else -> if (ticketEngagement.status == "Engaged") {
                    val lastCheckedBy =
                        ticketEngagement.lastCheckedInByIdentity?.value?.takeIf { text -> text.isNotEmpty() }
                            ?.let { checkInBy ->
                                val pattern = "awssosmobile".toRegex()
                                // Lowercasing with Locale.ROOT keeps the match independent of the
                                // device locale. For "role/awssosmobile/abc", the text after the
                                // last slash, "abc", is kept. Text that doesn't match is kept
                                // whole.
                                when (pattern.containsMatchIn(checkInBy.lowercase(Locale.ROOT))) {
                                    true -> checkInBy.substringAfterLast("/")
                                    else -> checkInBy
                                }
                            } ?: ""
                    "${ticketEngagement.engagementIdentity.value} ($lastCheckedBy)"
                } else {
                    ticketEngagement.engagementIdentity.value
                }
            }
        }

    Surface(
        shape = MaterialTheme.shapes.small,
        color = containerColor,
        modifier = modifier,
        border = BorderStroke(1.dp, borderColor)
    )
    {
        // The row is selectable only in radio-button mode. Otherwise it is replaced by a
        // non-clickable row that merges its children into one accessibility node, so onClick,
        // isSelected and isEnabled have no click effect.
        var rowModifier = Modifier
            .fillMaxWidth()
            .selectable(
                selected = isSelected,
                enabled = isEnabled,
                onClick = onClick
            )
        if(!showRadioButton){
            rowModifier=Modifier.fillMaxWidth().semantics(mergeDescendants = true) {}
        }

        Row(
            modifier = rowModifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if(showRadioButton){
                val radioColors = RadioButtonDefaults.colors(
                    selectedColor =  colorResource(id = R.color.buttons),
                    unselectedColor = unselectedColor,
                    disabledColor = colorResource(id = R.color.formControlDisabled)
                )
                // onClick is null because the row's selectable modifier handles taps for the whole
                // row.
                RadioButton(
                    selected = isSelected,
                    onClick = null,
                    modifier = Modifier.padding(8.dp),
                    enabled = isEnabled, colors = radioColors
                )
            }else {
                // A null status is passed as "", so getStatusId always gets a non-null key.
                Image(
                    painter = painterResource(
                        id = TicketEngagement.getStatusId(
                            ticketEngagement.status ?: ""
                        )
                    ),
                    contentDescription = null,
                    modifier = Modifier.padding(8.dp)
                )
            }
            // This is the only weighted child, so it takes all leftover width and pushes the time
            // label to the row's end.
            Column(
                modifier = Modifier.weight(4f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = nameString,
                    style = TextStyle(
                        fontFamily = FontFamily(
                            Font(R.font.amazon_ember_medium)
                        ),
                    )
                )
                Text(
                    text = TicketEngagement.getStatusString(ticketEngagement.status),
                    color = colorResource(id = R.color.labels),
                    style = TextStyle(
                        fontFamily = FontFamily(
                            Font(R.font.amazon_ember_rg)
                        )
                    )
                )
            }

            // The time-since label is shown only when lastUpdatedDate is set. Otherwise the name
            // column fills the rest of the row.
            ticketEngagement.lastUpdatedDate?.let { MinimalistTimeSinceNow("%s", it,modifier = Modifier.padding(horizontal = 8.dp))}
        }
    }
}
