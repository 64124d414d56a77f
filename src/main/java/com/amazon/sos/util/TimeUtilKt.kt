@file:JvmName("TimeUtilKt")

package com.amazon.sos.util

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.delay

/**
 * Returns the time elapsed from this instant until now in minimalist form.
 * `5s` - 5 seconds ago
 * `2d` - 2 days ago
 * `8m` - 8 minutes ago
 * Instants in the future give `1s`.
 */
fun Instant.getMinimalistTimeSince(): String {
    // Negative for future instants, so every branch fails and "1s" is returned; there is no year
    // unit, so 400 days gives "400d".
    val duration = Duration.between(this, Instant.now())
    return when {
        duration.toDays() > 0 -> "${duration.toDays()}d"
        duration.toHours() > 0 -> "${duration.toHours()}h"
        duration.toMinutes() > 0 -> "${duration.toMinutes()}m"
        duration.seconds > 0 -> "${duration.seconds}s"
        else -> "1s"
    }
}

/**
 * This is a function that updates the relative duration,
 * and show the time elapsed in minimalist and full form, say 5s ago.
 * The format can be shown after localized and will dropped last character and add meaning full string.
 */
@Composable
fun MinimalistTimeSinceNow(stringFormat: String, time: Instant, modifier: Modifier = Modifier, style: TextStyle = MaterialTheme.typography.bodySmall) {
    val minimalistTimeSinceNow = remember { mutableStateOf(time.getMinimalistTimeSince()) }
    LaunchedEffect(time) {
        while (true) {
            // The loop stops only when the effect is cancelled, on leaving composition or when
            // time changes.
            delay(1000) // Update every second
            minimalistTimeSinceNow.value = time.getMinimalistTimeSince()
        }
    }

    // Expands the unit letter for screen readers, e.g. "5m" becomes "5 minutes"; any other last
    // character leaves an empty unit.
    val durationOptions = minimalistTimeSinceNow.value.dropLast(1) + " " + when (minimalistTimeSinceNow.value.lastOrNull()) {
        's' -> "seconds"
        'm' -> "minutes"
        'h' -> "hours"
        'd' -> "days"
        else -> ""
    }
    Text(
        text = String.format(stringFormat, minimalistTimeSinceNow.value),
        modifier = modifier.semantics(mergeDescendants = false) { // Don't merge descendants
            // The spoken description uses the expanded form while the visible text keeps the short
            // form.
            contentDescription = String.format(stringFormat, durationOptions)
        },
        textAlign = TextAlign.End,
        softWrap = false,
        maxLines = 1,
        style = style
    )
}

/**
 * Today shows only the time, this year shows month and day, and other years show the full date;
 * patterns follow the default locale.
 */
fun Instant.toShortAbsoluteTime(): String {
    val zone = ZoneId.systemDefault()
    val time = this.atZone(zone)
    val today = LocalDate.now(zone)
    val date = time.toLocalDate()
    return when {
        date == today -> { // Today
            time.format(DateTimeFormatter.ofPattern("h:mm a"))
        }
        date.year == today.year -> { // This year
            time.format(DateTimeFormatter.ofPattern("MMM d"))
        }
        else -> { // Year doesn't match
            time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        }
    }
}

fun Instant.toFormattedString(format: DateTimeFormatter): String {
    return this.atZone(ZoneId.systemDefault()).format(format)
}

fun Instant.toFormattedString(pattern: String): String {
    return this.atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern(pattern))
}

fun Instant.toLongDateTimeFormat(): String {
    return this.toFormattedString("MMMM dd, yyyy, HH:mm:ss z")
}

fun Instant.isWithinOneMinuteAgo(): Boolean {
    val now = Instant.now()
    val oneMinuteAgo = now.minus(Duration.ofMinutes(1))
    // Both bounds are exclusive, so an instant exactly now, exactly one minute ago, or in the
    // future gives false.
    return this.isAfter(oneMinuteAgo) && this.isBefore(now)
}
