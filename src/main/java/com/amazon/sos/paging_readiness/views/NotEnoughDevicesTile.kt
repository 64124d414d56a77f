/*
 * Renders a tappable tile about pageable channels, choosing its headline, subhead and dispatched
 * Store action from the given readiness status. When isAtRiskOrNotPageable returns true for the
 * status, the tile asks the user to create a new channel; otherwise it offers to show the
 * configured ones. Both branches hand the caller's modifier and the same icon to Tile, and they
 * differ only in strings and in the arguments of the dispatched
 * SosProfileEpicAction.PushSosProfile. Two previews render one tile per status inside a Row.
 */
package com.amazon.sos.paging_readiness.views

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices.PIXEL_6A
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.paging_readiness.reducers.isAtRiskOrNotPageable
import com.amazon.sos.redux.Store
import com.amazon.sos.sos_profile.actions.SosProfileEpicAction
import com.amazon.sos.type.ReadinessStatus

/**
 * The caller's modifier goes straight to Tile in both branches, so sizing such as weight is
 * decided by the caller.
 */
@Composable
fun NotEnoughDevicesTile(
    readinessStatus: ReadinessStatus,
    modifier: Modifier = Modifier,
) {
    // The check runs on every recomposition, so a status change swaps both the text and the
    // arguments a tap sends, "device_selection" here and "root" in the else branch.
    if (readinessStatus.isAtRiskOrNotPageable()) {
        // The icon box is fixed at 36dp and wrapContentSize centres the drawable within it;
        // contentDescription is null, so accessibility services treat the icon as decorative.
        Tile(
            readinessStatus = readinessStatus,
            modifier = modifier,
            headline = stringResource(R.string.not_enough_pageable_channels),
            subhead = stringResource(R.string.tap_to_create_new_channel),
            onClick = {
                Store.dispatch(
                    SosProfileEpicAction.PushSosProfile(
                        "device_selection",
                        "OnClickUnhealthyNotEnoughDevices"
                    )
                )
            },
            actionIcon = {
                Icon(
                    modifier = Modifier
                        .size(36.dp)
                        .wrapContentSize(Alignment.Center),
                    painter = painterResource(id = R.drawable.ic_queue_24px),
                    contentDescription = null,
                )
            },
        )
    } else {
        // Reached whenever isAtRiskOrNotPageable is false; the icon matches the branch above, so
        // only the text and the dispatched arguments tell the two states apart.
        Tile(
            readinessStatus = readinessStatus,
            modifier = modifier,
            headline = stringResource(R.string._2_pageable_channels),
            subhead = stringResource(R.string.tap_to_view_your_configured_channels),
            onClick = {
                Store.dispatch(
                    SosProfileEpicAction.PushSosProfile(
                        "root",
                        "OnClickHealthyNotEnoughDevices"
                    )
                )
            },
            actionIcon = {
                Icon(
                    modifier = Modifier
                        .size(36.dp)
                        .wrapContentSize(Alignment.Center),
                    painter = painterResource(id = R.drawable.ic_queue_24px),
                    contentDescription = null,
                )
            },
        )
    }
}

@Composable
@Preview(
    device = PIXEL_6A,
    widthDp = 320
)
/**
 * Row is needed because Modifier.weight exists only inside a row or column scope. This preview
 * covers the pageable branch.
 */
private fun PageableNotEnoughDeviceTilePreview() {
    PagingTheme {
        Row {
            NotEnoughDevicesTile(
                readinessStatus = ReadinessStatus.pageable,
                modifier = Modifier.weight(1f)
            )
            // With widthDp 320, the Spacer takes its 8dp first and weight(1f) gives the tile the
            // remaining 312dp.
            Spacer(Modifier.width(8.dp))
        }
    }
}

@Composable
@Preview(
    device = PIXEL_6A,
    widthDp = 320
)
/**
 * This preview covers the not_pageable branch, the one that offers to create a new channel.
 */
private fun NotPageableNotEnoughDeviceTilePreview() {
    PagingTheme {
        Row {
            NotEnoughDevicesTile(
                readinessStatus = ReadinessStatus.not_pageable,
                modifier = Modifier.weight(1f)
            )
            // This preview uses the same layout as the pageable preview, so the two differ only in
            // readinessStatus.
            Spacer(Modifier.width(8.dp))
        }
    }
}
