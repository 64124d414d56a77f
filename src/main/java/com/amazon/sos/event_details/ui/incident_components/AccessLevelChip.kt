/*
 * Picks the chip text, style and lock icon for an access level, then draws that chip with the
 * caller's modifier.
 */
package com.amazon.sos.event_details.ui.incident_components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.amazon.sos.R
import com.amazon.sos.events_list.ui.ChipData
import com.amazon.sos.events_list.ui.ChipStyle
import com.amazon.sos.events_list.ui.Render
import com.amazon.sos.type.AccessLevel

@Composable
fun AccessLevelChip(
    accessLevel: AccessLevel,
    modifier: Modifier = Modifier
) {
    (when (accessLevel) {
            AccessLevel.PUBLIC -> ChipData(
                text = "Authorized",
                style = ChipStyle.Info,
                iconId = R.drawable.outline_lock_open_right_24
            )

            // Locked and plain private levels share one chip.
            AccessLevel.PRIVATE_LOCKED, AccessLevel.PRIVATE -> ChipData(
                text = "Private",
                style = ChipStyle.Error,
                iconId = R.drawable.outline_lock_24
            )

            // The unknown level falls back to the read-only chip, so an unrecognized value shows
            // as restricted rather than authorized.
            AccessLevel.READ_ONLY, AccessLevel.UNKNOWN__ -> ChipData("Read-only", ChipStyle.Error, R.drawable.outline_lock_24)
    }).Render(modifier = modifier)
}
