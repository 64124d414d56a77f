/*
 * Holds one composable lambda that draws a right-pointing arrow icon, with the localized
 * view-page-history text as its content description.
 */
package com.amazon.sos.event_details.ui.page_components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.amazon.sos.R

object `ComposableSingletons$DeliveryInfoKt` {
    /**
     * AutoMirrored icons flip to point left in right-to-left layouts, and as a var this lambda can
     * be swapped by callers in the module.
     */
    internal var lambda_1: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.KeyboardArrowRight,
            stringResource(R.string.view_page_history)
        )
    }
}
