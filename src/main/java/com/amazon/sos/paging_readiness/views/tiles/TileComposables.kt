/*
 * Holds design-time previews for Tile. They cover null and non-null subhead and action, text long
 * enough to overflow, and a second overload driven by a leading icon, a custom container color and
 * a border. The previews keep no state of their own; the last one sends its click to the shared
 * Store by dispatching an action, so clicking it affects the store.
 */
package com.amazon.sos.paging_readiness.views.tiles

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.paging_readiness.actions.ReadinessEpicAction
import com.amazon.sos.redux.Store
import com.amazon.sos.type.ReadinessStatus

@Suppress("UnusedReceiverParameter")
@Preview
@Composable
private fun ColumnScope.Tile_no_subheader_no_body_Preview() {
    // Passing null for both subhead and action gives the smallest set of inputs this status-based
    // overload is shown with.
    Tile(
        readinessStatus = ReadinessStatus.not_pageable,
        headline = "short headline",
        subhead = null,
        action = null, actionIcon = {
            Icon(
                Icons.AutoMirrored.Outlined.KeyboardArrowRight,
                contentDescription = null
            )
        },
    )
}

@Suppress("UnusedReceiverParameter")
@Preview
@Composable
private fun ColumnScope.Tile_longHeadline_longSubheader_clickable_Preview() {
    // Both strings are long enough to overflow a single line, so this preview shows how Tile
    // handles wrapping. The empty action lambda gives a non-null click handler that does nothing.
    Tile(
        readinessStatus = ReadinessStatus.pageable,
        headline = "super long headline here that it overflows to the next line. Actually, let's make it overflow past the line limit?!?",
        subhead = "oh man the subheader is also super long. This just might cause some problems. Unless of course it doesn't because we handle overflow so well",
        action = { },
        actionIcon = {
            Icon(
                Icons.AutoMirrored.Outlined.KeyboardArrowRight,
                contentDescription = null
            )
        }
    )
}

@Suppress("UnusedReceiverParameter")
@Preview
@Composable
private fun ColumnScope.Tile_somethingElse_Preview() {
    Card {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // The same blue color resource feeds the border at full strength and the container at
            // alpha 0.1, so the fill is a faint tint of the outline.
            val stroke = BorderStroke(2.dp, colorResource(R.color.blueBackground))
            val containerColor = colorResource(R.color.blueBackground).copy(alpha = 0.1F)
            // This overload takes a leading icon slot instead of a readiness status and headline.
            Tile(
                leadingIcon = {
                    Image(
                        painter = painterResource(R.drawable.ic_baseline_info_24),
                        contentDescription = null,
                        modifier = Modifier.background(colorResource(R.color.blueBackground).copy(alpha = 0.1f))
                    )
                },
                modifier = Modifier.fillMaxWidth(),
                action = { Store.dispatch(ReadinessEpicAction.OnClickEasterEgg) },
                content = { Text("Hello", modifier = Modifier.weight(1F)) },
                containerColor = containerColor,
                border = stroke
            )
        }
    }
}
