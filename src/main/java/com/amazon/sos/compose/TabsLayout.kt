/*
 * Draws a three-item bottom navigation bar for the events, paging-readiness and profile tabs, plus
 * previews of it in PagingTheme. Which item is highlighted depends only on the currentTab
 * argument. Each tap first calls the caller's onTabSelected and then dispatches a matching
 * NavigationAction to the shared Store, so both the caller and the store hear about every tap. The
 * readiness icon gains a badge only when a badge string is passed in. getPagingReadinessBadge
 * builds that string from ReadinessState, and a caller can pass its result straight to TabsLayout.
 */
package com.amazon.sos.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.compose.ui.theme.extendedColors
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.paging_readiness.reducers.LocalReadinessStatus
import com.amazon.sos.paging_readiness.reducers.numRisks
import com.amazon.sos.paging_readiness.reducers.readinessStatus
import com.amazon.sos.paging_readiness.reducers.ReadinessState
import com.amazon.sos.redux.Store

/**
 * Tapping does not move the highlight by itself; the caller must feed the new tab back in as
 * currentTab. A null badgeCount leaves the readiness icon without a badge.
 */
@Composable
fun TabsLayout(
    currentTab: TabType,
    onTabSelected: (TabType) -> Unit,
    badgeCount: String? = null,
) {
    NavigationBar(
        containerColor = MaterialTheme.colorScheme.surfaceContainer,
        tonalElevation = 8.dp,
    ) {
        // The string is read here because stringResource is composable and can't be called inside
        // the semantics lambda below.
        val eventsDescription = stringResource(R.string.pages_tab_description)
        // A tap fires the callback and the dispatch even when this tab is already selected, so
        // repeated taps send repeated actions.
        NavigationBarItem(
            selected = currentTab == TabType.EVENTS,
            onClick = {
                onTabSelected(TabType.EVENTS)
                Store.dispatch(NavigationAction.SelectPagesTab())
            },
            icon = {
                Icon(
                    painter = painterResource(R.drawable.ic_tab_pages_24),
                    contentDescription = null,
                    modifier = Modifier.size(36.dp),
                )
            },
            label = { Text(stringResource(R.string.pages_tab_label_description)) },
            modifier = Modifier.semantics {
                // The icon's contentDescription is null, so this description is what screen
                // readers announce for the item.
                contentDescription = eventsDescription
            },
        )

        val pagingReadinessDescription = stringResource(R.string.paging_readiness_tab_description)
        NavigationBarItem(
            selected = currentTab == TabType.PAGING_READINESS,
            onClick = {
                onTabSelected(TabType.PAGING_READINESS)
                Store.dispatch(NavigationAction.SelectPagingReadinessTab())
            },
            icon = {
                if (badgeCount != null) {
                    // For example, a getPagingReadinessBadge result of "3" shows the digit over
                    // the icon, while "!" shows a marker with no number.
                    BadgedBox(
                        badge = {
                            Badge(
                                containerColor = MaterialTheme.extendedColors.errorText,
                            ) {
                                // White text is set here so the badge content stays readable on
                                // the errorText container colour.
                                Text(badgeCount, color = Color.White)
                            }
                        },
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_tab_device_health_24),
                            contentDescription = null,
                            modifier = Modifier.size(36.dp),
                        )
                    }
                } else {
                    // This is the same 36dp icon as in the badged branch, so the tab looks the
                    // same apart from the badge.
                    Icon(
                        painter = painterResource(R.drawable.ic_tab_device_health_24),
                        contentDescription = null,
                        modifier = Modifier.size(36.dp),
                    )
                }
            },
            label = { Text(stringResource(R.string.paging_readiness_tab_label_description)) },
            modifier = Modifier.semantics {
                contentDescription = pagingReadinessDescription
            },
        )

        val profileTabDescription = stringResource(R.string.profile_tab_description)
        // Follows the same pattern as the other items: the callback runs first, then the profile
        // action is dispatched, and the description comes from semantics.
        NavigationBarItem(
            selected = currentTab == TabType.PROFILE,
            onClick = {
                onTabSelected(TabType.PROFILE)
                Store.dispatch(NavigationAction.SelectProfileTab())
            },
            icon = {
                Icon(
                    painter = painterResource(R.drawable.ic_tab_personal_24),
                    contentDescription = null,
                    modifier = Modifier.size(36.dp),
                )
            },
            label = { Text(stringResource(R.string.profile_tab_label)) },
            modifier = Modifier.semantics {
                contentDescription = profileTabDescription
            },
        )
    }
}

/**
 * Returns null unless the status is NotPageable. In that case it returns "!" when numRisks is
 * below 1, and otherwise the count as text. For example, NotPageable with 4 risks gives "4",
 * NotPageable with 0 gives "!", and any other status gives null whatever the count.
 */
fun getPagingReadinessBadge(readinessState: ReadinessState): String? {
    val readinessStatus = readinessState.readinessStatus

    return if (readinessStatus is LocalReadinessStatus.NotPageable) {
        // A not-pageable state with no counted risks still needs a visible badge, so "!" stands in
        // where "0" would be.
        if (readinessState.numRisks < 1) {
            "!"
        } else {
            readinessState.numRisks.toString()
        }
    } else {
        null
    }
}

/**
 * No badgeCount is passed, so this preview shows the readiness tab selected without a badge.
 */
@Preview
@Composable
fun TabsLayoutPreview_PagingReadinessSelected() {
    PagingTheme {
        TabsLayout(
            currentTab = TabType.PAGING_READINESS,
            onTabSelected = { },
        )
    }
}

/**
 * Each provided Int is turned into text, and a null value renders the plain icon, so one preview
 * covers both the badged and unbadged paths.
 */
@Preview(name = "TabsLayout with badge - dynamic count")
@Composable
fun TabsLayoutPreview_WithBadge(
    @PreviewParameter(BadgeCountPreviewParameterProvider::class) badgeCount: Int?,
) {
    PagingTheme {
        TabsLayout(
            currentTab = TabType.PAGING_READINESS,
            onTabSelected = { },
            badgeCount = badgeCount?.toString(),
        )
    }
}

/**
 * Renders one preview per TabType entry from TabTypePreviewParameterProvider, with no badge in any
 * of them.
 */
@Preview
@Composable
fun TabsLayoutPreview_SelectedTab(
    @PreviewParameter(TabTypePreviewParameterProvider::class) selectedTab: TabType,
) {
    PagingTheme {
        TabsLayout(
            currentTab = selectedTab,
            onTabSelected = {},
        )
    }
}

@Preview
@Composable
fun TabsLayoutPreview_PagesSelected() {
    PagingTheme {
        // The tabs sit in the bottom bar; the contents are padded so they are not overlapped.
        Scaffold(
            bottomBar = { TabsLayout(TabType.EVENTS, onTabSelected = {}) },
        ) { innerPadding ->
            Column(
                modifier = Modifier.padding(innerPadding),
            ) {
                Text("contents offset to prevent being overlapped by TabsLayout")
            }
        }
    }
}

/**
 * Shows the profile tab highlighted with the readiness icon unbadged.
 */
@Preview
@Composable
fun TabsLayoutPreview_ProfileSelected() {
    PagingTheme {
        TabsLayout(
            currentTab = TabType.PROFILE,
            onTabSelected = {},
        )
    }
}
