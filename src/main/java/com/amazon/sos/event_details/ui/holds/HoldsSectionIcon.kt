/*
 * Draws a filled downward arrow icon with a null content description, so accessibility services
 * treat it as decorative.
 */
package com.amazon.sos.event_details.ui.holds

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

val HoldsSectionIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.KeyboardArrowDown, null)
}
