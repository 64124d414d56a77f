/*
 * Shows an incident's status as a tappable row that opens a bottom sheet for picking a new status,
 * and saves the choice through the caller's onSave callback. Confirming routes by the picked
 * value. Pending asks for confirmation first. Resolved, when a ticket id is known, first runs
 * checkHoldsForTicket in a coroutine; the result is stored in a shared dialog state that decides
 * which dialog appears. Any other status saves at once. Every save path also closes the sheet, and
 * the local state flags tie the sheet, the dialogs and the async check together.
 */
package com.amazon.sos.event_details.ui.incident_components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.amazon.sos.R
import com.amazon.sos.compose.PartialBottomSheet
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.compose.util.ActionAlertDialog
import com.amazon.sos.compose.util.RowButton
import com.amazon.sos.event_details.ui.holds.ActiveHoldsWarningDialog
import com.amazon.sos.incidents.usecases.CheckHoldsBeforeResolveUseCase
import com.amazon.sos.incidents.usecases.HoldsCheckResult
import com.amazon.sos.services.ServiceLocator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Draws nothing at all, not even dialogs, when status is null; otherwise every state below lives
 * only while this call stays in composition.
 */
@Composable
fun EditableStatusRow(
    status: String?,
    ticketId: String? = null,
    onSave: (String) -> Unit
) {
    status?.let {
        var showBottomSheet by remember { mutableStateOf(false) }
        // Holds the draft choice, seeded from status. Since remember has no key, a new status from
        // the caller does not reset the draft; only dismissing the sheet copies the current status
        // back.
        var selectedStatus by remember { mutableStateOf(status) }
        var showPendingWarning by remember { mutableStateOf(false) }
        var showResolvedWarning by remember { mutableStateOf(false) }
        // None means no holds dialog is shown, and it is also the only state in which a new holds
        // check may start.
        var holdsDialogState by remember { mutableStateOf<HoldsDialogState>(HoldsDialogState.None) }
        // This scope belongs to the composition, so a holds check still running when the row
        // leaves the screen is cancelled.
        val scope = rememberCoroutineScope()

        Divider(modifier = Modifier.padding(horizontal = 16.dp))

        RowButton(
            text = stringResource(id = R.string.status),
            onClick = { showBottomSheet = true },
            leadingIcon = {
                Text(stringResource(id = R.string.status))
            },
        ) {
            // Shows the saved status passed in by the caller, not the draft.
            Text(status)
        }

        // Dismissing the sheet throws away the draft, so reopening it starts from the saved status
        // again.
        PartialBottomSheet(
            visible = showBottomSheet,
            onDismiss = {
                showBottomSheet = false
                selectedStatus = status
            }
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(id = R.string.edit_status_description),
                    style = MaterialTheme.typography.headlineSmall
                )
                Button(
                    onClick = {
                        when (selectedStatus) {
                            "Pending" -> {
                                showPendingWarning = true
                            }

                            "Resolved" -> {
                                // A tap while a check is running or its dialog is open does
                                // nothing. Example: with ticket id "T", a tap sets Checking, the
                                // spinner shows, and the result then replaces it. With no ticket
                                // id, the resolve warning opens directly.
                                if (ticketId != null && holdsDialogState is HoldsDialogState.None) {
                                    scope.launch {
                                        holdsDialogState = HoldsDialogState.Checking
                                        val result = checkHoldsForTicket(ticketId)
                                        holdsDialogState = result
                                        // Only a clean result leads to the normal resolve warning.
                                        // ActiveHolds and FetchFailed show their own dialogs,
                                        // which can save directly without that warning.
                                        if (result is HoldsDialogState.None) {
                                            showResolvedWarning = true
                                        }
                                    }
                                } else if (ticketId == null) {
                                    showResolvedWarning = true
                                }
                            }

                            else -> {
                                // Statuses other than Pending and Resolved need no confirmation.
                                onSave(selectedStatus)
                                showBottomSheet = false
                            }
                        }
                    }
                ) {
                    Text(stringResource(id = R.string.confirm))
                }
            }
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The radio state compares case-insensitively, so a caller status of "resolved"
                // still marks the Resolved option.
                val options =
                    listOf("Researching", "Work in Progress", "Pending", "Resolved")
                options.forEach { option ->
                    val isSelected = selectedStatus.equals(option, ignoreCase = true)
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .semantics(mergeDescendants = true) { }
                            .selectable(
                                selected = isSelected,
                                role = Role.RadioButton,
                                onClick = { selectedStatus = option }
                            )
                            .padding(8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RadioButton(
                            selected = selectedStatus.equals(option, ignoreCase = true),
                            onClick = { selectedStatus = option },
                            colors = RadioButtonDefaults.colors(
                                selectedColor = MaterialTheme.colorScheme.onSurface
                            ),
                        )
                        Text(
                            text = option,
                            modifier = Modifier.padding(start = 8.dp),
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                }
            }
        }

        // Dismissing this dialog only hides it and leaves the sheet open with the draft kept.
        if (showPendingWarning) {
            ActionAlertDialog(
                onDismissRequest = {
                    showPendingWarning = false
                },
                title = stringResource(id = R.string.set_status_to_pending),
                content = stringResource(id = R.string.pending_warning),
                onClick = remember(onSave) {
                    {
                        // The lambda is remembered per onSave, yet it still reads the current
                        // draft, because the delegated variable is read through its state object
                        // each time it runs.
                        onSave(selectedStatus)
                        showBottomSheet = false
                        showPendingWarning = false
                    }
                },
                actionName = stringResource(id = R.string.confirm)
            )
        }

        if (showResolvedWarning) {
            ActionAlertDialog(
                onDismissRequest = {
                    showResolvedWarning = false
                },
                title = stringResource(id = R.string.set_status_to_resolved),
                content = stringResource(id = R.string.resolved_warning),
                onClick = remember(onSave) {
                    {
                        onSave(selectedStatus)
                        showBottomSheet = false
                        showResolvedWarning = false
                    }
                },
                actionName = stringResource(id = R.string.confirm)
            )
        }

        // Copying into a local val lets the ActiveHolds branch smart-cast and read holdDetails.
        when (val dialogState = holdsDialogState) {
            is HoldsDialogState.Checking -> {
                // The spinner has no buttons and ignores dismiss requests; it goes away only when
                // the coroutine stores the check result.
                AlertDialog(
                    onDismissRequest = { /* Prevent dismissal during checking */ },
                    confirmButton = {},
                    text = { CircularProgressIndicator() }
                )
            }
            is HoldsDialogState.ActiveHolds -> {
                ActiveHoldsWarningDialog(
                    holdDetails = dialogState.holdDetails,
                    onDismiss = { holdsDialogState = HoldsDialogState.None },
                    onConfirm = remember(onSave) {
                        {
                            // The state goes back to None before saving, which closes this dialog
                            // and allows a later check.
                            holdsDialogState = HoldsDialogState.None
                            onSave(selectedStatus)
                            showBottomSheet = false
                        }
                    }
                )
            }
            is HoldsDialogState.FetchFailed -> {
                // Dismissing resets to None, so pressing Confirm again with Resolved selected runs
                // a fresh check. The action saves without any holds data.
                ActionAlertDialog(
                    onDismissRequest = { holdsDialogState = HoldsDialogState.None },
                    title = stringResource(id = R.string.holds_fetch_failed_title),
                    content = stringResource(id = R.string.holds_fetch_failed_message),
                    onClick = remember(onSave) {
                        {
                            holdsDialogState = HoldsDialogState.None
                            onSave(selectedStatus)
                            showBottomSheet = false
                        }
                    },
                    actionName = stringResource(id = R.string.resolve_anyway)
                )
            }
            is HoldsDialogState.None -> { /* No dialog */ }
        }
    }
}

/**
 * Check for active holds on a ticket before resolving.
 * This function calls the use case to check for holds.
 */
suspend fun checkHoldsForTicket(
    ticketId: String,
    useCase: CheckHoldsBeforeResolveUseCase = ServiceLocator.useCases.checkHoldsBeforeResolveUseCase
): HoldsDialogState = withContext(Dispatchers.IO) {
    // Runs the use case on the IO dispatcher and maps each result to a dialog state one to one;
    // NoActiveHolds maps to None, which the caller treats as leave to proceed. When no use case is
    // passed in, the default is looked up from ServiceLocator on each call.
    when (val result = useCase(ticketId)) {
        is HoldsCheckResult.ActiveHolds -> HoldsDialogState.ActiveHolds(result.holdDetails)
        is HoldsCheckResult.NoActiveHolds -> HoldsDialogState.None
        is HoldsCheckResult.FetchFailed -> HoldsDialogState.FetchFailed
    }
}

/**
 * No ticket id is passed, so choosing Resolved here skips the holds check and opens the resolve
 * warning directly; onSave ignores the value.
 */
@Preview
@Composable
fun StatusRowPreview() {
    PagingTheme {
        EditableStatusRow(status = "Researching", onSave = {})
    }
}
