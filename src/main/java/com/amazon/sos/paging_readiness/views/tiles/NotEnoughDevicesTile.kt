/*
 * Builds the tile that reports whether enough pageable channels exist, choosing its text and tap
 * target from the readiness status. Both branches dispatch the same profile action and show a
 * phone icon. They differ only in their strings and in the navigator route and event tag they
 * pass, so a tap opens the profile flow either at device selection or at its root. Previews cover
 * the pageable and not_pageable cases.
 */
package com.amazon.sos.paging_readiness.views.tiles

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.paging_readiness.reducers.isAtRiskOrNotPageable
import com.amazon.sos.redux.Store
import com.amazon.sos.sos_profile.actions.SosProfileEpicAction
import com.amazon.sos.type.ReadinessStatus

@Composable
fun NotEnoughDevicesTile(
    readinessStatus: ReadinessStatus,
    modifier: Modifier = Modifier
) {
    // Statuses for which isAtRiskOrNotPageable holds get the prompt to create a channel, and a tap
    // starts the profile flow at device selection, tagged as the unhealthy case.
    if (readinessStatus.isAtRiskOrNotPageable()) {
        Tile(
            readinessStatus = readinessStatus,
            modifier = modifier,
            headline = stringResource(id = R.string.not_enough_pageable_channels),
            subhead = stringResource(id = R.string.tap_to_create_new_channel),
            action = {
                Store.dispatch(
                    SosProfileEpicAction.PushSosProfile(
                        initialNavigatorRoute = "device_selection",
                        eventTag = "OnClickUnhealthyNotEnoughDevices"
                    )
                )
            },
            actionIcon = {
                Icon(imageVector = Icons.Filled.Phone, contentDescription = null)
            }
        )
    } else {
        // Every other status shows the configured-channels text and opens the profile flow at its
        // root, tagged as the healthy case.
        Tile(
            readinessStatus = readinessStatus,
            modifier = modifier,
            headline = stringResource(id = R.string._2_pageable_channels),
            subhead = stringResource(id = R.string.tap_to_view_your_configured_channels),
            action = {
                Store.dispatch(
                    SosProfileEpicAction.PushSosProfile(
                        initialNavigatorRoute = "root",
                        eventTag = "OnClickHealthyNotEnoughDevices"
                    )
                )
            },
            actionIcon = {
                Icon(imageVector = Icons.Filled.Phone, contentDescription = null)
            }
        )
    }
}

@PreviewAPI28
@Composable
fun PageableNotEnoughDeviceTilePreview() {
    PagingTheme {
        NotEnoughDevicesTile(
            readinessStatus = ReadinessStatus.pageable
        )
    }
}

@PreviewAPI28
@Composable
fun NotPageableNotEnoughDeviceTilePreview() {
    PagingTheme {
        NotEnoughDevicesTile(
            readinessStatus = ReadinessStatus.not_pageable
        )
    }
}
