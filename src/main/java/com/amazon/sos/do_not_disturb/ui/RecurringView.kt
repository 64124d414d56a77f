/*
 * Edits a recurring do-not-disturb schedule made of a set of weekdays plus a start and end time.
 * RecurringView keeps the days and the four time parts as local Compose state. Each starts from
 * the incoming settings, or from the current clock where the setting is missing or empty. Every
 * chip tap or confirmed time builds a new DoNotDisturbSettings.Recurring from the current state
 * and passes it to onSelectedSetting. TimePickerRow shows a label and a button with the formatted
 * time, and composes a TimePickerDialog only while RecurringView's show flag for that row is true.
 */
package com.amazon.sos.do_not_disturb.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.amazon.sos.R
import com.amazon.sos.storage.paging_settings.do_not_disturb.DayOfWeek
import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings
import com.amazon.sos.util.TimePickerDialog
import com.amazon.sos.util.TimePickerResult
import com.amazon.sos.util.TimeUtil

import java.time.LocalTime
import java.util.Calendar

@Composable
fun RecurringView(
    doNotDisturbSettings: DoNotDisturbSettings.Recurring,
    onSelectedSetting: (DoNotDisturbSettings, Boolean) -> Unit
) {
    // remember has no keys, so these values are seeded once; a different doNotDisturbSettings
    // passed on a later recomposition does not reset them.
    var startHour by remember {
        mutableIntStateOf(rememberTimeComponent(doNotDisturbSettings.startHour) {
            TimeUtil.getCurrentHour()
        })
    }
    // The default end is one hour after the current hour, wrapping 24 to 0; at 23:40 the defaults
    // become 23:40 to 0:40.
    var endHour by remember {
        mutableIntStateOf(rememberTimeComponent(doNotDisturbSettings.endHour) {
            (TimeUtil.getCurrentHour() + 1).let { hour -> if (hour == 24) 0 else hour }
        })
    }
    var startMinute by remember {
        mutableIntStateOf(rememberTimeComponent(doNotDisturbSettings.startMinute) {
            TimeUtil.getCurrentMinute()
        })
    }
    // Like the start minute, the end minute defaults to the current minute, so the default window
    // is exactly one hour.
    var endMinute by remember {
        mutableIntStateOf(rememberTimeComponent(doNotDisturbSettings.endMinute) {
            TimeUtil.getCurrentMinute()
        })
    }
    // An empty stored day list falls back to today alone, so the selection starts with at least
    // one day.
    var selectedDays by remember {
        mutableStateOf(doNotDisturbSettings.daysOfTheWeek.ifEmpty {
            val currentDayOfWeek = DayOfWeek.fromCalendarInt(TimeUtil.getCurrentDayOfWeekInt())
            listOf(currentDayOfWeek)
        })
    }

    // Report the initial setting once when first composed
    LaunchedEffect(Unit) {
        // Sends the seeded values once, even if the user never touches anything. The flag is true
        // here only when the incoming day list was empty, while every later report from chips or
        // pickers passes true.
        onSelectedSetting(
            DoNotDisturbSettings.Recurring(
                selectedDays,
                startHour, startMinute,
                endHour, endMinute
            ),
            doNotDisturbSettings.daysOfTheWeek.isEmpty()
        )
    }
    var showStartTimePicker by remember { mutableStateOf(false) }
    var showEndTimePicker by remember { mutableStateOf(false) }
    // Pairs keep each enum beside its one-letter label, because the labels repeat (two S, two T)
    // and cannot identify a day alone.
    val daysOfWeek = listOf(
        DayOfWeek.SUN to "S",
        DayOfWeek.MON to "M",
        DayOfWeek.TUES to "T",
        DayOfWeek.WED to "W",
        DayOfWeek.THUR to "T",
        DayOfWeek.FRI to "F",
        DayOfWeek.SAT to "S"
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
    ) {
        // Days of week selector
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            daysOfWeek.forEach { (day, label) ->
                FilterChip(
                    selected = selectedDays.contains(day),
                    onClick = {
                        if (selectedDays.contains(day)) {
                            // Tapping the only selected day does nothing and reports nothing,
                            // which keeps at least one day selected.
                            if (selectedDays.size == 1) return@FilterChip
                            // minus and plus return new lists, so assigning replaces the state
                            // object and triggers recomposition; the report below already sees the
                            // updated list.
                            selectedDays = selectedDays.minus(day)
                        } else {
                            selectedDays = selectedDays.plus(day)
                        }
                        onSelectedSetting(
                            DoNotDisturbSettings.Recurring(
                                selectedDays,
                                startHour, startMinute,
                                endHour, endMinute
                            ),
                            true
                        )
                    },
                    label = { Text(label) }
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Start time selector
        TimePickerRow(
            label = stringResource(R.string.start_time),
            hour = startHour,
            minute = startMinute,
            showPicker = showStartTimePicker,
            onTimeSelected = { timePickerResult ->
                startHour = timePickerResult.hour
                startMinute = timePickerResult.minute
                onSelectedSetting(
                    DoNotDisturbSettings.Recurring(
                        selectedDays,
                        startHour, startMinute,
                        endHour, endMinute
                    ),
                    true
                )
            },
            onDismissTimePicker = { showStartTimePicker = false },
            onShowTimePicker = { showStartTimePicker = true }
        )

        // End time selector
        TimePickerRow(
            label = stringResource(R.string.end_time),
            hour = endHour,
            minute = endMinute,
            showPicker = showEndTimePicker,
            onTimeSelected = { timePickerResult ->
                endHour = timePickerResult.hour
                endMinute = timePickerResult.minute
                onSelectedSetting(
                    DoNotDisturbSettings.Recurring(
                        selectedDays,
                        startHour, startMinute,
                        endHour, endMinute
                    ),
                    true
                )
            },
            onDismissTimePicker = { showEndTimePicker = false },
            onShowTimePicker = { showEndTimePicker = true }
        )
    }
}

/**
 * The provider runs only when value is null. Because the call sits inside remember, the clock is
 * read once per missing field, not on every recomposition.
 */
private fun <T> rememberTimeComponent(value: T?, defaultValueProvider: () -> T): T = value ?: defaultValueProvider()

@Composable
private fun TimePickerRow(
    label: String,
    hour: Int,
    minute: Int,
    showPicker: Boolean,
    onTimeSelected: (TimePickerResult) -> Unit,
    onDismissTimePicker: () -> Unit,
    onShowTimePicker: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(label, style = MaterialTheme.typography.bodyLarge)
        // LocalTime.of throws if hour is outside 0 to 23 or minute outside 0 to 59, so the hour
        // and minute passed in must stay in those ranges.
        if (showPicker) {
            TimePickerDialog(
                initialTime = LocalTime.of(hour, minute),
                onConfirm = { result -> onTimeSelected(result) },
                onDismiss = onDismissTimePicker
            )
        }
        Button(
            onClick = onShowTimePicker
        ) {
            // Calendar.getInstance starts from the current date and time, and only the hour and
            // minute are replaced, so timeInMillis falls on today at the chosen time for
            // formatting.
            val calendar = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
            }
            Text(
                text = TimeUtil.formattedTime(calendar.timeInMillis),
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
