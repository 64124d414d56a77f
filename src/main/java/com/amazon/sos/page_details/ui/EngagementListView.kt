/*
 * Shows the engagements of the page being viewed as a Compose screen hosted inside a classic view.
 * EngagementListView listens to the store and, whenever the viewed page is a detailed page, sets
 * MainContent as the content. MainContent keeps a reversed, mutable copy of the engagements. The
 * dropdown in SortField reorders that copy in place, and FullEngagementList draws it as tiles with
 * dividers and a count footer. EngagementTile is public and accepts selection and radio-button
 * options, which this screen leaves at their defaults.
 */
package com.amazon.sos.page_details.ui

import androidx.compose.ui.platform.ComposeView
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.domain.PageUi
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
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.amazon.sos.backend.Engagement
import com.amazon.sos.util.TimeUtil

class EngagementListView(navigationView: NavigationView) : BaseView(navigationView, R.layout.compose_view) {
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val composeView = findViewById<ComposeView>(R.id.compose_view)

        // Each time the viewed page changes, only a DetailedPage replaces the Compose content; a
        // null or any other PageUi leaves whatever was shown before. The subscription is added to
        // compositeDisposable, so it is held with the view's other disposables.
        Store.listen({ it.pagesState.currentlyViewedPageUi }, { pageUi ->
            pageUi?.let {
                if (it is PageUi.DetailedPage) {
                    composeView.setContent {
                        PagingTheme {
                            MainContent(it)
                        }
                    }
                }
            }
        }).addTo(compositeDisposable)
    }

    /**
     * Back navigation goes through the store as a PopScreen action instead of being handled inside
     * this view.
     */
    override fun onBackPressed() {
        Store.dispatch(NavigationAction.PopScreen)
    }
}

@Composable
fun MainContent(
    pageUi: PageUi.DetailedPage
) {
    // remember has no keys, so this list is built once for the composition and reused on later
    // recompositions. It is reversed, so engagements [A, B, C] show as C, B, A. It is snapshot
    // state, so the in-place sorts below cause the list to recompose.
    val engagementList = remember { pageUi.engagementList.reversed().toMutableStateList() }
    // A new TimeUtil is made on every recomposition; here it only parses timestamps for the time
    // sort.
    val util = TimeUtil()
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = stringResource(R.string.engagements),
                        style = TextStyle(
                            fontFamily = FontFamily(
                                Font(R.font.amazon_ember_heavy)
                            ),
                            fontSize = 20.sp
                        ),
                        color = colorResource(R.color.buttons)
                    )
                },
                navigationIcon = {
                    Icon(
                        Icons.Default.Menu,
                        null
                    )
                },
                actions = {
                    SortField(sortStatus = {
                        if (engagementList.size > 1)
                            engagementList.sortByDescending { engagement ->
                                engagement.status
                            }
                    },sortTime = {
                        if (engagementList.size > 1)
                            engagementList.sortByDescending { engagement ->
                            if (engagement.lastUpdatedDate != null)
                                // Engagements without a lastUpdatedDate get a null key, and Kotlin
                                // orders null below any value, so the descending sort puts them
                                // last: times 5, null, 9 become 9, 5, null. The status sort is a
                                // plain descending string order. Both sorts skip lists of zero or
                                // one item.
                                util.getEpochFromUTCISO8601String(engagement.lastUpdatedDate)
                            else null
                        }
                    })
                }
            )
        },
        content = {
            FullEngagementList(engagementList, modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .padding(16.dp, 16.dp, 16.dp, 0.dp)
                .fillMaxWidth())
        }
    )

}

@Composable
private fun SortField(
    sortStatus : (() -> Unit),
    sortTime : (() -> Unit),
    modifier: Modifier = Modifier
){
    // expanded controls the dropdown: the icon button opens it, and a dismiss or either menu item
    // closes it.
    var expanded by remember{ mutableStateOf(false)}

    Box(
        modifier = Modifier.wrapContentSize(Alignment.TopStart)
    ) {
        IconButton(
            onClick = {expanded=true}
        ) {
            Icon(
                Icons.Default.FilterList,
                null,
                modifier = Modifier
                    .padding(0.dp,0.dp,10.dp,0.dp)
            )
        }
        DropdownMenu(expanded = expanded, onDismissRequest = {expanded=false}) {
            // The sort runs before the menu closes, in the same click handler, so the next
            // recomposition shows the reordered list with the menu hidden.
            dropDownMenuItem(stringResource(R.string.status)) {
                sortStatus()
                expanded=false
            }
            dropDownMenuItem(stringResource(R.string.time)) {
                sortTime()
                expanded=false
            }
        }
    }
}

@Composable
private fun dropDownMenuItem(
    text: String,
    onClick: (() -> Unit)
){
    // Both sort options go through this wrapper, so they share one font and size.
    DropdownMenuItem(onClick = onClick) {
        Text(
            text=text,
            fontFamily = FontFamily(
                Font(R.font.amazon_ember_rg)
            ),
            fontSize = 14.sp
        )
    }
}

@Composable
private fun FullEngagementList(
    engagementList: List<Engagement>,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier
    ) {
        LazyColumn(
            modifier = Modifier
                .padding(vertical = 0.dp, horizontal = 16.dp),
            contentPadding = PaddingValues(top = 16.dp, bottom = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Dividers go only between tiles: with three engagements, indexes 0 and 1 get one and
            // index 2, the last, does not. Tiles here keep the defaults, so they show status
            // icons, cannot be selected and ignore clicks.
            itemsIndexed(engagementList) { index, engagement ->

                EngagementTile(engagement, onClick = {})
                if (index < engagementList.lastIndex) {
                    Divider(
                        modifier = Modifier.padding(4.dp)
                    )
                }
            }
            // The footer is its own lazy item after all the tiles and formats the total count into
            // the string resource, so it still shows for an empty list.
            item {
                Text(modifier = Modifier.padding(top = 16.dp),
                    text = String.format(stringResource(R.string.total_engagements), engagementList.size),
                    color = colorResource(R.color.labels),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(
                        Font(R.font.amazon_ember_italic)
                    )
                )
            }
        }
    }
}

@Composable
fun EngagementTile(
    engagement: Engagement,
    onClick: () -> Unit,
    showRadioButton: Boolean = false,
    isSelected: Boolean = false,
    isEnabled: Boolean = false,
    modifier: Modifier = Modifier
){
    // A selected tile gets an opaque tint border and a tint background at 20% alpha. An unselected
    // tile uses a fully transparent surface color for both, so the 1dp border keeps its space
    // without being seen.
    val borderColor : Color = if (isSelected) {
        colorResource(R.color.selectedTint).copy(1f)
    } else MaterialTheme.colors.surface.copy(alpha = 0.0f)
    val backgroundColor: Color = if (isSelected) {
        colorResource(R.color.selectedTint).copy(0.2f)
    } else MaterialTheme.colors.surface.copy(alpha = 0.0f)

    val util = TimeUtil()
    // The id is split into parts, and an id whose protocol part is exactly "kerberos" shows its
    // email alias as the owner whatever the status.
    val separatedId = Engagement.splitIdString(engagement.id)
    val isKerberosId = separatedId.protocolId == "kerberos"

    val email = engagement.email?.let { Engagement.getAliasFromEmail(it) } ?: ""

    // Owner text has three cases. Kerberos ids use the alias from the id. Engaged engagements show
    // who last checked in, followed by the email alias in parentheses. All others show only the
    // email alias, or empty text when there is no email.
    val engagementOwner = if (isKerberosId) {
        separatedId.emailAlias
    } else if (engagement.status == "Engaged") {
        // An identity that contains awssosmobile, in any letter case, keeps only the part after
        // its last slash, so "role/x/abc" gives "abc". Other identities are split like engagement
        // ids. A null or empty identity leaves only " (alias)".
        val checkInId = if (engagement.lastCheckedInByIdentity.isNullOrEmpty()) {
            ""
        } else if ("awssosmobile".toRegex().containsMatchIn(engagement.lastCheckedInByIdentity.lowercase())) {
            engagement.lastCheckedInByIdentity.substringAfterLast("/")
        } else {
            Engagement.splitIdString(engagement.lastCheckedInByIdentity).emailAlias
        }
        "$checkInId ($email)"
    } else email

    // The relative time is worked out only when a timestamp exists; otherwise it is empty, and the
    // same null check below skips its Text.
    val timeSinceLastUpdated = engagement.lastUpdatedDate?.let {
        util.getMinimalistTimeSinceTimestamp(util.getEpochFromUTCISO8601String(it))
    } ?: ""

    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.small,
        color= backgroundColor,
        border = BorderStroke(1.dp, borderColor)
    ){
        // The whole row handles clicks and selection through selectable, which is why the
        // RadioButton below has no onClick; with isEnabled false, the row does not react.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .selectable(selected = isSelected, enabled = isEnabled, onClick = onClick),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (showRadioButton) {
                RadioButton(
                    selected = isSelected,
                    onClick = null,
                    modifier = Modifier.padding(8.dp),
                    enabled = isEnabled,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = colorResource(R.color.buttons),
                        unselectedColor = colorResource(R.color.formControlDefault),
                        disabledColor = colorResource(R.color.formControlDisabled)
                    )
                )
            } else {
                // Without a radio button the status icon is shown, and a null status is passed as
                // an empty string when picking the drawable.
                Image(
                    painter = painterResource(id = Engagement.getStatusId(engagement.status?: "")),
                    contentDescription = null,
                    modifier = Modifier.padding(8.dp)
                )
            }
            // As the only weighted child, the column takes all the width left after the icon and
            // the timestamp, which pushes the timestamp to the end of the row.
            Column(
                modifier = Modifier.weight(4f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = engagementOwner,
                    style = TextStyle(
                        fontFamily = FontFamily(
                            Font(R.font.amazon_ember_medium)
                        )
                    )
                )
                Text(
                    text = Engagement.getStatusString(engagement.status),
                    color = colorResource(R.color.labels),
                    style = TextStyle(
                        fontFamily = FontFamily(
                            Font(R.font.amazon_ember_rg)
                        )
                    )
                )
            }
            if (engagement.lastUpdatedDate != null) {
                Text(
                    text = timeSinceLastUpdated,
                    modifier = Modifier.padding(horizontal = 8.dp),
                    color = colorResource(R.color.labels),
                    style = TextStyle(
                        fontFamily = FontFamily(
                            Font(R.font.amazon_ember_rg)
                        )
                    )
                )
            }
        }
    }
}
