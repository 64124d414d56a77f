/*
 * Defines the status-indicator slot content for the paging readiness status tile: a warning image,
 * a 24 dp loading spinner and a check-circle image. The images carry no content description.
 */
package com.amazon.sos.paging_readiness.views.tiles

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.amazon.sos.R

internal val pagingReadinessWarningIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_warning_24),
        contentDescription = null
    )
}

/**
 * This spinner comes from the Material 2 library, unlike the Material 3 one in the device settings
 * file, so it takes that library's default color rather than the local content color.
 */
internal val pagingReadinessLoadingIndicator: @Composable () -> Unit = {
    CircularProgressIndicator(modifier = Modifier.size(24.dp))
}

internal val pagingReadinessCheckIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_baseline_check_circle_24),
        contentDescription = null
    )
}
