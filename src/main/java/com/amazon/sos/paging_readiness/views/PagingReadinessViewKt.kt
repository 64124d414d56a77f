/*
 * Renders the paging readiness screen from a ReadinessState as one scrolling list of tiles.
 * TileList fixes the order: the overall status tile, a contact-risk header with refresh,
 * contact-risk tiles or a loader, a header for this device, a device-settings tile, and finally
 * legacy ReadinessTile entries. The state is only read here. The one path back into the app is
 * MyContactHeader, which dispatches GetRisksAction.OnRefresh to the Store when tapped, unless a
 * load is showing or the status reports debouncing.
 */
package com.amazon.sos.paging_readiness.views

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRight
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp

import com.amazon.sos.R
import com.amazon.sos.GetRisksQuery
import com.amazon.sos.compose.ui.theme.extendedColors
import com.amazon.sos.paging_readiness.actions.GetRisksAction
import com.amazon.sos.paging_readiness.reducers.ActionType
import com.amazon.sos.paging_readiness.reducers.GetRisksState
import com.amazon.sos.paging_readiness.reducers.GetRisksStatus
import com.amazon.sos.paging_readiness.reducers.ReadinessState
import com.amazon.sos.paging_readiness.reducers.ReadinessTile
import com.amazon.sos.paging_readiness.reducers.Type
import com.amazon.sos.paging_readiness.reducers.contactRisks
import com.amazon.sos.paging_readiness.reducers.readinessStatus
import com.amazon.sos.paging_readiness.reducers.isDebouncing
import com.amazon.sos.paging_readiness.reducers.shouldShowLoader
import com.amazon.sos.paging_readiness.views.tiles.DeviceSettingsTile
import com.amazon.sos.paging_readiness.views.tiles.MainReadinessStatusTile
import com.amazon.sos.paging_readiness.views.tiles.NotEnoughDevicesTile
import com.amazon.sos.paging_readiness.views.tiles.Tile
import com.amazon.sos.redux.Store
import com.amazon.sos.services.ServiceLocator
import com.amazon.sos.type.MobileRiskType
import com.amazon.sos.util.MinimalistTimeSinceNow

import java.time.Instant

import kotlin.ReplaceWith

@Composable
fun TileList(
    state: ReadinessState,
    modifier: Modifier = Modifier,
) = LazyColumn(
    modifier = modifier,
    contentPadding = PaddingValues(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 32.dp),
    verticalArrangement = Arrangement.spacedBy(8.dp),
) {
    // Tiles share ReadinessListContentType.Tile so LazyColumn can reuse their compositions across
    // positions; the headers and loader carry no content type.
    item(contentType = ReadinessListContentType.Tile) {
        MainReadinessStatusTile(status = state.readinessStatus)
    }

    item { MyContactHeader(state.getRisksState, state.getDeviceRisksState) }
    // A null lastSuccessInstant means no contact-risk fetch has succeeded yet, so the spinner
    // stays even while the status is Failed; the header is what shows that failure.
    if (state.getRisksState.lastSuccessInstant == null) {
        item { InitialLoader() }
    } else {
        val insights = state.getRisksState.contactRisks
        // Each risk gets an item slot, but risk types InsightsRiskMapper does not handle compose
        // nothing, so they add only the column's 8dp spacing.
        items(insights.size, contentType = { ReadinessListContentType.Tile }) { InsightsRiskMapper(insights[it]) }
    }

    item { LocalHeader() }
    item {
        val deviceRiskList = state.deviceRisks.values
        // Only unresolved device risks are counted; for example, three device risks with one
        // resolved give risksCount 2.
        DeviceSettingsTile(
            risksCount = deviceRiskList.filter { !it.isResolved() }.size,
            getRiskStatus = state.getDeviceRisksState.getRisksStatus,
        )
    }

    val tiles = state.tiles
    // Legacy tiles are appended after the device section, in the order state.tiles holds them.
    items(tiles.size, contentType = { ReadinessListContentType.Tile }) { DeprecatedStateToTileMapper(tiles[it]) }
}

@Composable
fun InsightsRiskMapper(risk: GetRisksQuery.Risk, modifier: Modifier = Modifier) {
    // Only not_enough_devices maps to a tile; every other risk type renders empty.
    when (risk.riskType) {
        MobileRiskType.not_enough_devices -> {
            NotEnoughDevicesTile(
                readinessStatus = risk.readinessStatus,
                modifier = modifier,
            )
        }

        else -> {
            /* Other risk types have no tile */
        }
    }
}

/**
 * Adds support for Local messages into the unified state/indication system
 */
@Composable
@Deprecated(
    message = "Do not try adding local risks to the readiness state. Use state directly",
    replaceWith = ReplaceWith("com.amazon.sos.paging_readiness.views.TileKt.Tile"),
)
/**
 * Builds a Tile from a ReadinessTile: type picks the leading icon, state description and which
 * title is used, and actionType picks the trailing icon and whether the tile is clickable.
 */
fun DeprecatedStateToTileMapper(t: ReadinessTile, modifier: Modifier = Modifier) = Tile(
    leadingIcon = {
        when (t.type) {
            Type.OK -> Img(iconRes = R.drawable.ic_baseline_check_circle_24)
            Type.WARNING -> Img(iconRes = R.drawable.ic_warning_24)
            Type.INFO -> Img(iconRes = R.drawable.ic_baseline_info_24)
            Type.LOADING -> CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = LocalContentColor.current,
            )
        }
    },
    modifier = Modifier.semantics(mergeDescendants = true) {
        // Screen readers get an extra state word only for WARNING and LOADING; OK and INFO get an
        // empty description.
        this.stateDescription = when (t.type) {
            Type.WARNING -> ServiceLocator.context.getString(R.string.warning)
            Type.LOADING -> ServiceLocator.context.getString(R.string.loading)
            else -> ""
        }
    },
    headline = if (t.type == Type.WARNING || t.type == Type.LOADING) {
        // LOADING also uses warningTitle, so a loading tile reads the same as its warning form.
        t.warningTitle
    } else {
        t.title
    },
    subhead = t.subtext.takeIf { it.isNotBlank() },
    action = if (t.actionType == ActionType.NONE) null else t.onClick,
    actionIcon = {
        when (t.actionType) {
            // NAV shows a forward arrow and ACTION a refresh glyph; both run t.onClick, and the
            // icons have no content description because the tile merges its descendants'
            // semantics.
            ActionType.NAV -> Icon(
                imageVector = Icons.AutoMirrored.Outlined.KeyboardArrowRight,
                contentDescription = null,
            )

            ActionType.ACTION -> Icon(
                imageVector = Icons.Outlined.Refresh,
                contentDescription = null,
            )

            // NONE draws no icon, matching the null action that makes the tile non-clickable.
            ActionType.NONE -> Unit
        }
    },
)

@Composable
fun MyContactHeader(getRisksState: GetRisksState, getDeviceRisksState: GetRisksState, modifier: Modifier = Modifier) {
    // A failed device-risk fetch takes precedence: if contact risks succeeded but device risks
    // failed, the header shows the Failed branch.
    val _status = if (getDeviceRisksState.getRisksStatus is GetRisksStatus.Failed) {
        getDeviceRisksState.getRisksStatus
    } else {
        getRisksState.getRisksStatus
    }

    Row(
        modifier = modifier
            .clickable(
                enabled = !getRisksState.getRisksStatus.shouldShowLoader(),
                onClickLabel = stringResource(R.string.refresh),
                role = Role.Button,
            ) {
                val now = Instant.now()
                // The debounce check uses the tap time, so a tap that arrives while the status
                // reports debouncing is dropped instead of queued.
                if (!getRisksState.getRisksStatus.isDebouncing(now)) {
                    Store.dispatch(GetRisksAction.OnRefresh)
                }
            }
            .defaultMinSize(
                minWidth = ButtonDefaults.MinWidth,
                minHeight = ButtonDefaults.MinHeight,
            ),
        verticalAlignment = Alignment.Bottom,
    ) {
        // The title takes all remaining width, pushing the status cluster to the end of the row.
        Text(
            stringResource(R.string.general_readiness_risks),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleMedium,
        )

        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            // Every branch shows exactly one leading indicator: a refresh icon, or a spinner while
            // loading or waiting.
            when (_status) {
                is GetRisksStatus.Failed -> {
                    Icon(
                        imageVector = Icons.Outlined.Refresh,
                        contentDescription = null,
                    )
                    // The failure text appears only if contact risks are already listed; the check
                    // uses contactRisks even when _status came from the device-risk state.
                    if (getRisksState.contactRisks.isEmpty()) {
                        // Intentionally, Don't show anything
                    } else {
                        Text(
                            stringResource(R.string.failed_to_update),
                            style = MaterialTheme.typography.bodyMedium,
                            color = MaterialTheme.extendedColors.errorText,
                        )
                    }
                }

                is GetRisksStatus.Success -> {
                    Icon(
                        imageVector = Icons.Outlined.Refresh,
                        contentDescription = null,
                    )

                    // The time since the last success is shown only once a fetch has succeeded at
                    // least once.
                    getRisksState.lastSuccessInstant?.let {
                        MinimalistTimeSinceNow(stringResource(R.string.updated_s_ago), it)
                    }
                }

                GetRisksStatus.None -> {
                    Icon(
                        imageVector = Icons.Outlined.Refresh,
                        contentDescription = null,
                    )
                }

                // Waiting and Loading render alike; the spinner replaces the refresh icon, and the
                // last-updated time stays visible so earlier data keeps its age.
                GetRisksStatus.Loading, is GetRisksStatus.Waiting -> {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = LocalContentColor.current,
                    )
                    getRisksState.lastSuccessInstant?.let {
                        MinimalistTimeSinceNow(stringResource(R.string.updated_s_ago), it)
                    }
                }
            }
        }
    }
}

/**
 * Draws a drawable resource as a decorative image with no content description, leaving the meaning
 * to the tile's merged semantics.
 */
@Composable
fun Img(@DrawableRes iconRes: Int) = Image(painterResource(iconRes), contentDescription = null)

/**
 * Stands in for the contact risks until their first fetch succeeds.
 */
@Composable
fun InitialLoader(modifier: Modifier = Modifier) =
    Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) { CircularProgressIndicator() }

/**
 * Heads the risks that this device's own settings carry.
 */
@Composable
fun LocalHeader(modifier: Modifier = Modifier) =
    Text(stringResource(R.string.this_device), modifier = modifier, style = MaterialTheme.typography.titleMedium)
