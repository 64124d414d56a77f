/*
 * Supplies two trailing-arrow slot lambdas for the not-enough-devices tile, plus previews of that
 * tile for the not_pageable and pageable statuses. Both lambdas draw the same auto-mirrored arrow,
 * which flips to point left in right-to-left layouts.
 */
package com.amazon.sos.paging_readiness.views.tiles

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.amazon.sos.type.ReadinessStatus

internal val notEnoughDevicesTrailingIcon: @Composable () -> Unit = {
    Icon(
        Icons.AutoMirrored.Outlined.KeyboardArrowRight,
        contentDescription = null
    )
}

/**
 * Draws the same icon as notEnoughDevicesTrailingIcon but is a separate value, so changing one
 * leaves the other untouched.
 */
internal val notEnoughDevicesSecondaryTrailingIcon: @Composable () -> Unit = {
    Icon(
        Icons.AutoMirrored.Outlined.KeyboardArrowRight,
        contentDescription = null
    )
}

/**
 * The body never reads the ColumnScope receiver, which is why the unused-receiver warning is
 * suppressed.
 */
@Suppress("UnusedReceiverParameter")
@Preview(showBackground = true)
@Composable
private fun ColumnScope.NotEnoughDevicesTile_notEnoughDevices_noTriggerCount_Preview() {
    NotEnoughDevicesTile(ReadinessStatus.not_pageable)
}

@Suppress("UnusedReceiverParameter")
@Preview(showBackground = true)
@Composable
private fun ColumnScope.NotEnoughDevicesTile_enoughDevices_noTriggerCount_Preview() {
    NotEnoughDevicesTile(ReadinessStatus.pageable)
}
