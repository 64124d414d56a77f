/*
 * Shows a Material alert dialog with a title, body text, a full-width action button and an
 * optional outlined cancel button. The action button's click is wrapped in the processEvent call
 * of a ComposeDebouncer, and inside it runs the caller's onClick and then onDismissRequest.
 * Showing or hiding the dialog is left to the caller.
 */
package com.amazon.sos.compose.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalContentColor
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.paging_readiness.util.ComposeDebouncer
import com.amazon.sos.paging_readiness.util.get

/**
 * isCancelable only controls whether the cancel button is drawn; the AlertDialog still receives
 * onDismissRequest for its own dismiss requests. The default alternateCancelName is read from a
 * string resource during composition.
 */
@Composable
fun ActionAlertDialog(
    onDismissRequest: () -> Unit,
    title: String,
    content: String,
    onClick: () -> Unit,
    actionName: String,
    modifier: Modifier = Modifier,
    isCancelable: Boolean = true, // Shows the cancel button
    alternateCancelName: String = stringResource(R.string.cancel),
) {
    // Obtained during composition and captured by the action button's click lambda.
    val debouncer = ComposeDebouncer.get()
    AlertDialog(
        onDismissRequest = onDismissRequest,
        buttons = {
            Column(
                modifier = modifier.padding(horizontal = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Button(
                    onClick = {
                        debouncer.processEvent {
                            // onClick runs before onDismissRequest, so the caller's action runs
                            // while the dialog is still shown. If onClick throws, the dismissal is
                            // skipped.
                            onClick()
                            onDismissRequest()
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = MaterialTheme.colorScheme.secondary,
                    ),
                ) {
                    Text(
                        actionName,
                        color = LocalContentColor.current,
                    )
                }
                // When false, the column holds only the action button and the spacer.
                if (isCancelable) {
                    // Calls onDismissRequest directly, without going through the debouncer.
                    OutlinedButton(
                        onClick = onDismissRequest,
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.outlinedButtonColors(
                            contentColor = MaterialTheme.colorScheme.onSurface,
                        ),
                    ) {
                        Text(alternateCancelName)
                    }
                }
                // spacedBy adds 8dp before this spacer, so the last button has 8 + 8 = 16dp of
                // space below it.
                Spacer(Modifier.height(8.dp))
            }
        },
        modifier = modifier,
        title = {
            Row(
                Modifier.fillMaxWidth(0.9f),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
        },
        text = {
            Text(
                text = content,
                style = MaterialTheme.typography.bodyMedium,
            )
        },
    )
}
