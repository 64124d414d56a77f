/*
 * Compose dialogs that let the user pick a time or a date and pass the choice back as a result
 * object. Each dialog seeds a remembered picker state from its initial value and reads that state
 * only when confirm is pressed.
 */
package com.amazon.sos.util

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DatePicker
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.amazon.sos.R
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneOffset

/**
 * Time and date picker dialogs of the do-not-disturb screens. The date result's month is 1-based;
 * the date picker works in UTC days. The time picker closes itself once a time is confirmed (its
 * callers only take the time), as it does when dismissed.
 */
@Composable
fun TimePickerDialog(initialTime: LocalTime, onConfirm: (TimePickerResult) -> Unit, onDismiss: () -> Unit) {
    // The state is remembered without keys, so initialTime is read only on first composition. For
    // 09:30:15 the picker opens at hour 9, minute 30, and the seconds never reach the result.
    val state = rememberTimePickerState(initialHour = initialTime.hour, initialMinute = initialTime.minute)
    // On confirm, onConfirm runs before onDismiss, so the caller already has the time when it
    // hides the dialog.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { onConfirm(TimePickerResult(state.hour, state.minute)); onDismiss() }) { Text(stringResource(R.string.ok)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
        text = { TimePicker(state = state) }
    )
}

@Composable
fun DatePickerDialog(initialTimestamp: Long, onConfirm: (DatePickerResult) -> Unit, onCancel: () -> Unit) {
    // When no date is selected, selectedDateMillis is null and confirm falls back to
    // initialTimestamp. For 86400000 that gives DatePickerResult(1970, 1, 2). Confirm never calls
    // onCancel, so the caller must close this dialog itself.
    val state = rememberDatePickerState(initialSelectedDateMillis = initialTimestamp)
    // The name is fully qualified because this file declares its own function called
    // DatePickerDialog.
    androidx.compose.material3.DatePickerDialog(
        onDismissRequest = onCancel,
        confirmButton = {
            TextButton(onClick = {
                val date = Instant.ofEpochMilli(state.selectedDateMillis ?: initialTimestamp).atZone(ZoneOffset.UTC).toLocalDate()
                onConfirm(DatePickerResult(date.year, date.monthValue, date.dayOfMonth))
            }) { Text(stringResource(R.string.ok)) }
        },
        dismissButton = { TextButton(onClick = onCancel) { Text(stringResource(R.string.cancel)) } }
    ) { DatePicker(state = state) }
}
