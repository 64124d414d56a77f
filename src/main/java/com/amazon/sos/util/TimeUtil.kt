/*
 * Wraps clock, calendar and formatting calls in one object, so callers read the current time,
 * weekday, hour and minute through it and turn epoch-millisecond values into day-of-year, hour,
 * minute, date and time strings. Elapsed spans are divided by fixed millisecond constants into
 * short labels such as "3d" or "n hour(s)". relativeTimeSinceString passes the short label into a
 * string resource and must run inside a composable. Most methods use the device's default time
 * zone and locale, while UTC parsing and localDateToUTC set UTC explicitly.
 */
package com.amazon.sos.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.amazon.sos.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimeUtil {

    const val MINIMUM_DISPLAY_TIME = "1s"
    const val MILLIS_IN_SECOND = 1000L
    const val MILLIS_IN_MINUTE = 60_000L
    const val MILLIS_IN_HOUR = 3_600_000L
    const val MILLIS_IN_DAY = 86_400_000L
    /**
     * Exactly 365 days, so leap days are ignored and a span of 365 days already counts as one
     * year.
     */
    const val MILLIS_IN_YEAR = 31_536_000_000L

    enum class DateAndTimeFormatStyle {
        DATE, TIME
    }

    sealed class GranularityFlag{
        object DAYS_HOURS: GranularityFlag()
    }

    fun getNow(): Instant {
        return Instant.now()
    }

    fun currentDate(): Date {
        return Date()
    }

    fun pastDate(daysAgo: Int): Date {
        val cal = Calendar.getInstance()
        cal.time = TimeUtil.currentDate()
        cal.add(Calendar.DATE, -daysAgo)
        return cal.time
    }

    fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Becomes negative once endTime has passed.
     */
    fun getPeriodUntilEndTime(endTime: Long): Long {
        return endTime - currentTimeMillis()
    }

    fun getNextTime(endTime: Long): Long {
        return endTime + currentTimeMillis()
    }

    fun hasExceededPeriodSinceStartTime(startTime: Long, period:Long): Boolean {
        return currentTimeMillis() - startTime > period
    }

    fun isSelectedTimeExceeded(selectedTime: Long): Boolean {
        return currentTimeMillis() < selectedTime
    }

    fun getCurrentDayOfWeekInt(): Int {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
    }

    fun getPreviousDayOfWeekInt(): Int {
        // Calendar weekdays run from 1 (Sunday) to 7 (Saturday). floorMod wraps the value around,
        // so Sunday gives floorMod(-1, 7) = 6, plus 1 = 7 (Saturday).
        return Math.floorMod(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 2, 7) + 1
    }

    fun getNextDayOfWeekInt(): Int {
        // Saturday wraps around because 7 % 7 = 0, plus 1 = 1 (Sunday).
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 7 + 1
    }

    fun getCurrentHour(): Int {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
    }

    fun getCurrentMinute(): Int {
        return Calendar.getInstance().get(Calendar.MINUTE)
    }

    fun getDayOfYear(timestamp: Long): Int {
        // With no locale or zone given, the default zone decides the day. "D" yields 1 to 366,
        // which is parsed to an Int.
        return SimpleDateFormat("D").format(timestamp).toInt()
    }

    fun getHourOfDay(timestamp: Long): Int {
        return SimpleDateFormat("H").format(timestamp).toInt()
    }

    fun getMinuteOfHour(timestamp: Long): Int {
        return SimpleDateFormat("m").format(timestamp).toInt()
    }

    fun formattedDate(timestamp: Long): String {
        return getDateOrTimeFormatter(DateAndTimeFormatStyle.DATE).format(timestamp)
    }

    fun formattedTime(timestamp: Long): String {
        return getDateOrTimeFormatter(DateAndTimeFormatStyle.TIME).format(timestamp)
    }

    fun getDateOrTimeFormatter(style: DateAndTimeFormatStyle): SimpleDateFormat {
        return when (style) {
            DateAndTimeFormatStyle.DATE -> {
                SimpleDateFormat("MMM dd yyyy", Locale.getDefault())
            }

            DateAndTimeFormatStyle.TIME -> {

                SimpleDateFormat("hh:mm a", Locale.getDefault())
            }
        }
    }

    /**
     * The timestamp is treated as a duration, not as a point in time. For example, 7,200,000 ms is
     * under a day and gives "2 hour(s)", and 90,000,000 ms gives "1 day". Anything under an hour
     * prints "0 hour(s)".
     */
    fun getDistanceString(timestamp: Long, granularity: GranularityFlag): String {
        return when(granularity) {
            is GranularityFlag.DAYS_HOURS -> {
                val currentDateDiff = timestamp / MILLIS_IN_DAY
                if (currentDateDiff < 1) {
                    String.format(
                        Locale.getDefault(),
                        "%d hour(s)",
                        timestamp / MILLIS_IN_HOUR
                    ) // Format: "n hour(s)"
                } else if (currentDateDiff < 2) {
                    "1 day"
                } else {
                    String.format(Locale.getDefault(), "%d days", currentDateDiff)
                }
            }
        }
    }

    /**
     * Checks the largest unit first, and each division truncates. For example, 90 minutes ago
     * gives 0y, then 0d, then 1h, so the result is "1h". Future timestamps make every count zero
     * or negative, so they fall through to "1s", as do spans under one second.
     */
    fun getMinimalistTimeSinceTimestamp(timestamp: Long): String {
        val timeDiff = currentTimeMillis() - timestamp

        val yearCount = timeDiff / MILLIS_IN_YEAR
        if (yearCount > 0) return "${yearCount}y"

        val dayCount = timeDiff / MILLIS_IN_DAY
        if (dayCount > 0) return "${dayCount}d"

        val hourCount = timeDiff / MILLIS_IN_HOUR
        if (hourCount > 0) return "${hourCount}h"

        val minuteCount = timeDiff / MILLIS_IN_MINUTE
        if (minuteCount > 0) return "${minuteCount}m"

        val secondCount = timeDiff / MILLIS_IN_SECOND
        if (secondCount > 0) return "${secondCount}s"

        return MINIMUM_DISPLAY_TIME
    }

    @Throws(ParseException::class)
    fun getEpochFromUTCISO8601String(stringDate: String): Long {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
        val timeZone = TimeZone.getTimeZone("UTC")
        sdf.timeZone = timeZone
        // The input must carry exactly three fraction digits plus one trailing character. Without
        // the ".SSS" part, parse throws ParseException.
        val date = sdf.parse(stringDate.dropLast(1)) // Remove the trailing 'Z'
        // A null parse result falls back to the current time rather than failing.
        return date?.time ?: getNow().toEpochMilli()
    }

    @Composable
    fun relativeTimeSinceString(instant: Instant): String {
        val maxTimeAgo = TimeUtil.getMinimalistTimeSinceTimestamp(instant.toEpochMilli())
        return stringResource(R.string.s_ago, maxTimeAgo)
    }

    /**
     * Keeps the local calendar date and returns UTC midnight of that same date, even when the UTC
     * instant falls on another day. The fields must be read before the time zone is switched.
     */
    fun localDateToUTC(timestamp: Long): Long {
        val calendarLocalDate = android.icu.util.Calendar.getInstance()
        calendarLocalDate.timeInMillis = timestamp
        val year = calendarLocalDate[android.icu.util.Calendar.YEAR]
        val month = calendarLocalDate[android.icu.util.Calendar.MONTH]
        val day = calendarLocalDate[android.icu.util.Calendar.DATE]
        calendarLocalDate.timeZone = android.icu.util.TimeZone.getTimeZone("UTC")
        // Sets year, month, day, hour and minute, then sets the seconds to 0. The next line clears
        // the leftover milliseconds.
        calendarLocalDate[year, month, day, 0, 0] = 0
        calendarLocalDate[android.icu.util.Calendar.MILLISECOND] = 0
        return calendarLocalDate.timeInMillis
    }

}
