/*
 * Previews HoldsSection when holdDetails is null, the no-data case.
 */
package com.amazon.sos.event_details.ui.holds

import androidx.compose.runtime.Composable

val HoldsSectionPreviewNone: @Composable () -> Unit = {
    HoldsSection(holdDetails = null)
}
