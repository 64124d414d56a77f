/*
 * Holds the icon and progress-indicator slot content for the device settings tile as composable
 * lambda values, so they can be handed to a slot parameter without declaring a function. The two
 * previews render NotEnoughDevicesTile once for each of the pageable and not_pageable readiness
 * statuses, on a background.
 */
package com.amazon.sos.paging_readiness.views.tiles

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.amazon.sos.type.ReadinessStatus

/**
 * A null contentDescription marks the arrow as decorative, so screen readers skip it.
 */
internal val deviceSettingsTrailingIcon: @Composable () -> Unit = {
    Icon(
        Icons.AutoMirrored.Outlined.KeyboardArrowRight,
        contentDescription = null
    )
}

/**
 * Reading LocalContentColor.current makes the spinner take whatever content color the enclosing
 * surface provides, instead of the indicator's default color.
 */
internal val deviceSettingsLoadingIndicator: @Composable () -> Unit = {
    CircularProgressIndicator(
        modifier = Modifier.size(24.dp),
        color = LocalContentColor.current
    )
}

@Suppress("UnusedReceiverParameter")
@Preview(showBackground = true)
@Composable
private fun ColumnScope.DeviceSettingsTile_notPageable_noTriggerCount_Preview() {
    NotEnoughDevicesTile(ReadinessStatus.not_pageable)
}

@Suppress("UnusedReceiverParameter")
@Preview(showBackground = true)
@Composable
private fun ColumnScope.DeviceSettingsTile_pageable_noTriggerCount_Preview() {
    NotEnoughDevicesTile(ReadinessStatus.pageable)
}
