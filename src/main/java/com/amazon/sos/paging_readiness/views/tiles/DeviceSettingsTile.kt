/*
 * Builds the device settings tile, choosing among three layouts by the risk-fetch status. A
 * pageable or at_risk status is first derived from the risk count and the fetch result. Success
 * shows that status with a tappable settings action, and Loading shows a spinner with no status or
 * action. Every other status shows a refresh-failure subhead with no action. Two previews render
 * Success with zero and with three risks.
 */
package com.amazon.sos.paging_readiness.views.tiles

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.reducers.Screen
import com.amazon.sos.paging_readiness.reducers.GetRisksStatus
import com.amazon.sos.paging_readiness.reducers.isAtRiskOrNotPageable
import com.amazon.sos.paging_readiness.views.DeviceSettingsView
import com.amazon.sos.redux.Store
import com.amazon.sos.type.ReadinessStatus

@Composable
fun DeviceSettingsTile(
    risksCount: Int,
    getRiskStatus: GetRisksStatus,
    modifier: Modifier = Modifier
) {
    // The status is pageable only when no risks are counted and the fetch has not failed. For
    // example, 0 risks with Loading gives pageable, while 0 with Failed or 3 with Success gives
    // at_risk. Negative counts are treated like zero.
    val readinessStatus = if (risksCount <= 0 && getRiskStatus !is GetRisksStatus.Failed) {
        ReadinessStatus.pageable
    } else {
        ReadinessStatus.at_risk
    }

    if (getRiskStatus is GetRisksStatus.Success) {
        Tile(
            readinessStatus = readinessStatus,
            modifier = modifier,
            headline = if (readinessStatus.isAtRiskOrNotPageable()) {
                stringResource(id = R.string.device_settings_are_at_risk)
            } else {
                stringResource(id = R.string.device_settings)
            },
            subhead = if (readinessStatus.isAtRiskOrNotPageable()) {
                // The plural suffix is appended to the formatted string, so 1 risk gets no suffix
                // and any other count gets "s". Under Success this branch needs a positive count,
                // so risksCount is at least 1 here.
                stringResource(id = R.string.risks_found, risksCount) + if (risksCount != 1) "s" else ""
            } else {
                stringResource(id = R.string.all_risks_resolved)
            },
            action = {
                Store.dispatch(NavigationAction.GoTo(Screen(DeviceSettingsView::class.java.name, isFullScreen = true)))
            },
            actionIcon = {
                Icon(imageVector = Icons.Filled.Settings, contentDescription = null)
            }
        )
    } else if (getRiskStatus is GetRisksStatus.Loading) {
        // While loading, a progress indicator takes the place of the status
        Tile(
            leadingIcon = {
                CircularProgressIndicator()
            },
            headline = stringResource(id = R.string.device_settings),
            modifier = modifier,
            action = null,
            actionIcon = null
        )
    } else {
        // This layout is reached for Failed and any other status besides Success and Loading. A
        // Failed fetch always shows as at_risk here, with no tap action.
        Tile(readinessStatus = readinessStatus, modifier = modifier, headline = stringResource(id = R.string.device_settings), subhead = stringResource(id = R.string.failed_to_refresh), action = null, actionIcon = null)
    }

}

@PreviewAPI28
@Composable
fun PageableDeviceSettingsTilePreview() {
    PagingTheme {
        DeviceSettingsTile(
            risksCount = 0,
            getRiskStatus = GetRisksStatus.Success(java.time.Instant.EPOCH)
        )
    }
}

@PreviewAPI28
@Composable
fun NotPageableDeviceSettingsTilePreview() {
    PagingTheme {
        DeviceSettingsTile(
            risksCount = 3,
            getRiskStatus = GetRisksStatus.Success(java.time.Instant.EPOCH)
        )
    }
}
