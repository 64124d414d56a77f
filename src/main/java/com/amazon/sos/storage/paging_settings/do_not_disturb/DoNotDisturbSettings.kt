/*
 * Models the do-not-disturb choices as a closed set of serializable variants, each carrying a
 * string resource id for its label; timed variants hold one timestamp, while Recurring holds
 * weekdays and optional start and end times.
 */
package com.amazon.sos.storage.paging_settings.do_not_disturb

import com.amazon.sos.R
import kotlinx.serialization.Serializable

@Serializable
sealed class DoNotDisturbSettings {
    /**
     * Holds an Android string resource id, not text, so it must be resolved through resources
     * before display.
     */
    abstract val displayName: Int

    @Serializable
    object Off : DoNotDisturbSettings() {
        override val displayName: Int = R.string.off
    }

    @Serializable
    data class Until(val untilTimestamp: Long) : DoNotDisturbSettings() {
        override val displayName: Int = R.string.until
    }

    @Serializable
    object Permanent : DoNotDisturbSettings() {
        override val displayName: Int = R.string.permanent
    }

    @Serializable
    data class OneHour(val oneHourTimestamp: Long) : DoNotDisturbSettings() {
        override val displayName: Int = R.string.one_hour
    }

    @Serializable
    data class ThreeHours(val threeHoursTimestamp: Long) : DoNotDisturbSettings() {
        override val displayName: Int = R.string.three_hours
    }

    @Serializable
    data class OneDay(val oneDayTimestamp: Long) : DoNotDisturbSettings() {
        override val displayName: Int = R.string.one_days
    }

    /**
     * Every field has a default, so Recurring() with no days and null times is valid and readers
     * must handle the nulls.
     */
    @Serializable
    data class Recurring(
        val daysOfTheWeek: List<DayOfWeek> = emptyList(),
        val startHour : Int? = null,
        val startMinute : Int? = null,
        val endHour : Int? = null,
        val endMinute : Int? = null
    ) : DoNotDisturbSettings() {
        override val displayName: Int = R.string.recurring
    }
}
