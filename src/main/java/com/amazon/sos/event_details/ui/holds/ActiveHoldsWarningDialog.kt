/*
 * Builds a Material 3 alert dialog from a HoldDetails value. It shows a count line, then one
 * error-coloured line per hold whose state is anything but OK, then one per read error. The button
 * contents are the ActiveHoldsWarningDialogResolveLabel and ActiveHoldsWarningDialogCancelLabel
 * composables.
 */
package com.amazon.sos.event_details.ui.holds

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.incidents.reducers.HoldDetails
import com.amazon.sos.incidents.reducers.activeCount
import com.amazon.sos.incidents.reducers.totalCount
import com.amazon.sos.type.HoldState

/**
 * Asked before a ticket with active holds is resolved: names each hold that is not OK and each
 * hold that could not be read. Resolve calls [onConfirm], Cancel and a tap outside [onDismiss].
 */
@Composable
fun ActiveHoldsWarningDialog(
    holdDetails: HoldDetails,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Neither button hides the dialog itself. It stays shown until the caller stops composing it.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.holds_title)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // The string resource takes the active count first and the total second, e.g. 2 of
                // 5.
                Text(stringResource(R.string.holds_active_count, holdDetails.activeCount, holdDetails.totalCount))
                holdDetails.holds.filter { it.state != HoldState.OK }.forEach {
                    // A hold without a name is listed by its arn.
                    Text(it.name ?: it.arn, color = MaterialTheme.colorScheme.error)
                }
                holdDetails.errors.forEach {
                    // A null message falls back to the unknown-error string after the arn and a
                    // colon.
                    Text("${it.arn}: ${it.message ?: stringResource(R.string.holds_unknown_error)}", color = MaterialTheme.colorScheme.error)
                }
            }
        },
        confirmButton = { TextButton(onClick = onConfirm, content = ActiveHoldsWarningDialogResolveLabel) },
        dismissButton = { TextButton(onClick = onDismiss, content = ActiveHoldsWarningDialogCancelLabel) },
    )
}
