/*
 * Shows an expiration row for a do-not-disturb setting that lasts until a chosen moment, with one
 * button showing its date and one showing its time. A remembered Calendar holds that moment. The
 * date and time dialogs change it in place, then pass a new Until built from its milliseconds to
 * onSelectedSetting. The Boolean sent with it is true after user edits, and also on entry when the
 * stored timestamp is exactly 0. Each dialog is shown only while its remembered flag is true, and
 * its button sets that flag.
 */
package com.amazon.sos.do_not_disturb.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings
import com.amazon.sos.util.DatePickerDialog
import com.amazon.sos.util.TimePickerDialog
import com.amazon.sos.util.TimeUtil
import java.time.LocalTime
import java.util.Calendar

@Composable
fun UntilView(
    doNotDisturbSettings: DoNotDisturbSettings.Until,
    onSelectedSetting: (DoNotDisturbSettings, Boolean) -> Unit
) {
    val untilTimestamp = doNotDisturbSettings.untilTimestamp

    // Built once and kept across recompositions, so a later change to untilTimestamp doesn't reset
    // it. A positive timestamp is used as is. Otherwise the calendar starts one hour from now, so
    // 14:20 becomes 15:20, and Calendar rolls into the next day when needed.
    val calendar = remember {
        Calendar.getInstance().apply {
            if (untilTimestamp > 0L) {
                timeInMillis = untilTimestamp
            } else {
                add(Calendar.HOUR_OF_DAY, 1)
            }
        }
    }

    var showDatePicker by remember { mutableStateOf(false) }
    var showTimePicker by remember { mutableStateOf(false) }

    // Runs on entry and whenever untilTimestamp changes, reporting the calendar's current moment
    // so the parent always holds a concrete value. The flag is true only when the timestamp was
    // exactly 0, which is the case where the calendar made up its own default.
    LaunchedEffect(untilTimestamp) {
        if (untilTimestamp == 0L) {
            onSelectedSetting(
                DoNotDisturbSettings.Until(calendar.timeInMillis),
                true
            )
        } else {
            onSelectedSetting(
                DoNotDisturbSettings.Until(calendar.timeInMillis),
                false
            )
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.expiration),
            style = MaterialTheme.typography.bodyLarge
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Confirming replaces only year, month and day and keeps the chosen hour and minute.
            // Clearing showDatePicker closes the dialog and also causes a recomposition, so the
            // buttons reread the changed calendar.
            if (showDatePicker) {
                DatePickerDialog(
                    initialTimestamp = calendar.timeInMillis,
                    onConfirm = { date ->
                        calendar.set(Calendar.YEAR, date.year)
                        // Calendar months are zero-based
                        calendar.set(Calendar.MONTH, date.month - 1)
                        calendar.set(Calendar.DAY_OF_MONTH, date.dayOfMonth)
                        onSelectedSetting(
                            DoNotDisturbSettings.Until(calendar.timeInMillis),
                            true
                        )

                        showDatePicker = false
                    },
                    onCancel = {
                        showDatePicker = false
                    }
                )
            }
            Button(
                onClick = { showDatePicker = true },
            ) {
                // Formatted from the calendar at composition time. The calendar isn't Compose
                // state, so this text changes only when something else recomposes.
                Text(
                    text = TimeUtil.formattedDate(calendar.timeInMillis),
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            // Confirming sets hour and minute and zeroes seconds on the same date, so 15:20:37
            // with 18:05 picked becomes 18:05:00.
            if (showTimePicker) {
                TimePickerDialog(
                    initialTime = LocalTime.of(
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE)
                    ),
                    onConfirm = { time ->
                        calendar.set(Calendar.HOUR_OF_DAY, time.hour)
                        calendar.set(Calendar.MINUTE, time.minute)
                        calendar.set(Calendar.SECOND, 0)
                        onSelectedSetting(
                            DoNotDisturbSettings.Until(calendar.timeInMillis),
                            true
                        )
                    },
                    onDismiss = {
                        showTimePicker = false
                    }
                )
            }
            Button(
                onClick = { showTimePicker = true },
            ) {
                Text(
                    text = TimeUtil.formattedTime(calendar.timeInMillis),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
