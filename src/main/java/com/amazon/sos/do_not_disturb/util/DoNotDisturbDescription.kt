/*
 * Builds the text shown for Do Not Disturb settings in different tiles and views. The status title
 * depends on whether PageHandlerUtils reports DND as on, whether the settings are recurring, and
 * whether the view is the paging readiness tile. The subtext depends on the settings subtype, and
 * the view type picks between variants. Strings are resolved through the passed Context, and
 * recurring times are formatted in the default locale.
 */
package com.amazon.sos.do_not_disturb.util

import android.content.Context

import com.amazon.sos.R
import com.amazon.sos.notification.handler.utils.PageHandlerUtils
import com.amazon.sos.storage.paging_settings.do_not_disturb.DayOfWeek
import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings
import com.amazon.sos.ui.extensions.getString
import com.amazon.sos.util.TimeUtil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DoNotDisturbDescription(
    val pageHandlerUtils: PageHandlerUtils,
    val timeUtil: TimeUtil
) {

    // Used to fetch whether DND is on or off.
    fun getDndStatusOrReadinessTileTitle(
        doNotDisturbSettings: DoNotDisturbSettings,
        context: Context,
        typeForView: TilesSelectionTypeForDND = TilesSelectionTypeForDND.PROFILE
    ): String {
        val isForReadinessCheck =
            typeForView == TilesSelectionTypeForDND.PAGING_READINESS
        val isDndOn =
            pageHandlerUtils.isDoNotDisturbOn(
                doNotDisturbSettings = doNotDisturbSettings,
                timeUtil = timeUtil
            )
        val isRecurring = doNotDisturbSettings is DoNotDisturbSettings.Recurring
        // Branches are checked in order, so an active DND wins over the recurring cases. For
        // example, a Recurring schedule that is not currently on gives dnd_schedule in the
        // readiness tile and scheduled elsewhere.
        return when {
            isDndOn && isForReadinessCheck ->
                R.string.dnd_ok.getString(context)
            isDndOn ->
                R.string.enabled.getString(context)
            isRecurring && isForReadinessCheck -> {
                R.string.dnd_schedule.getString(context)
            }
            isRecurring -> {
                R.string.scheduled.getString(context)
            }

            // Reached only when DND is off and the settings are not recurring, so the readiness
            // tile shows dnd_ok and other views fall to disabled.
            !isDndOn && isForReadinessCheck -> {
                R.string.dnd_ok.getString(context)
            }

            else -> R.string.disabled.getString(context)

        }
    }

    fun getDndSubtext(
        doNotDisturbSettings: DoNotDisturbSettings,
        context: Context,
        typeForView: TilesSelectionTypeForDND
    ): String {
        // Used as an expression, this when must cover every DoNotDisturbSettings subtype, so a new
        // subtype needs a branch here.
        return when (doNotDisturbSettings) {
            is DoNotDisturbSettings.Off -> {
                // Only the profile view names the off state; other views get an empty string.
                if (typeForView == TilesSelectionTypeForDND.PROFILE) {
                    R.string.off.getString(context)
                } else {
                    ""
                }
            }
            is DoNotDisturbSettings.Permanent -> {
                R.string.permanent.getString(context)
            }
            is DoNotDisturbSettings.Until -> {
                context.getString(
                    R.string.enabled_until,
                    doNotDisturbSettings.getFormattedString()
                )
            }
            is DoNotDisturbSettings.Recurring -> {
                // The selection view uses the detailed template and every other view the shorter
                // one; both are filled with days, start time and end time.
                val res = when (typeForView) {
                    TilesSelectionTypeForDND.DO_NOT_DISTURB_SELECTION_VIEW -> {
                        R.string.dnd_recurring_detail_description
                    }
                    else -> {
                        R.string.recurring_on_from_to
                    }
                }
                // All seven days read as everyday, the five without Saturday and Sunday as
                // weekdays, and exactly Saturday and Sunday as weekends; any other set is listed.
                val days = if (doNotDisturbSettings.daysOfTheWeek.size == 7) {
                    R.string.everday.getString(context)
                } else if (
                    doNotDisturbSettings.daysOfTheWeek.size == 5 &&
                    !doNotDisturbSettings.daysOfTheWeek.contains(DayOfWeek.SAT) &&
                    !doNotDisturbSettings.daysOfTheWeek.contains(DayOfWeek.SUN)
                ) {
                    R.string.weekdays.getString(context)
                } else if (
                    doNotDisturbSettings.daysOfTheWeek.size == 2 &&
                    doNotDisturbSettings.daysOfTheWeek.containsAll(
                        listOf(DayOfWeek.SAT, DayOfWeek.SUN)
                    )
                ) {
                    R.string.weekends.getString(context)
                } else {
                    // Sorting by ordinal lists days in the enum's declaration order whatever order
                    // they were stored in; joinToString separates them with a comma and a space.
                    doNotDisturbSettings.daysOfTheWeek
                        .sortedBy { it.ordinal }
                        .joinToString {
                            it.getResId().getString(context)
                        }
                }
                // A Calendar for now with only hour and minute replaced gives a Date to format as
                // 12-hour time with AM/PM; the !! throws if the start hour or minute is null.
                val formattedStartTime = SimpleDateFormat("hh:mm a", Locale.getDefault())
                    .format(
                        Calendar
                            .getInstance()
                            .apply {
                                set(Calendar.HOUR_OF_DAY, doNotDisturbSettings.startHour!!)
                                set(Calendar.MINUTE, doNotDisturbSettings.startMinute!!)
                            }
                            .time
                    )
                // The end time also carries the zone name, so 22:00 to 06:00 reads as 10:00 PM and
                // 06:00 AM followed by the zone.
                val formattedEndTime = SimpleDateFormat(
                    "hh:mm a z",
                    Locale.getDefault()
                )
                    .format(
                        Calendar
                            .getInstance()
                            .apply {
                                set(Calendar.HOUR_OF_DAY, doNotDisturbSettings.endHour!!)
                                set(Calendar.MINUTE, doNotDisturbSettings.endMinute!!)
                            }
                            .time
                    )

                // Only the hours decide the next-day suffix: start 22 and end 6 gives 22 >= 6, so
                // the next_day text is appended after a space.
                val afterMidnightString = if ((doNotDisturbSettings.startHour ?: 0) >=
                    (doNotDisturbSettings.endHour ?: 0)
                ) {
                    " " + context.getString(
                        R.string.next_day
                    )
                } else {
                    ""
                }
                context.getString(
                    res,
                    days,
                    formattedStartTime,
                    formattedEndTime
                ) + afterMidnightString
            }
            is DoNotDisturbSettings.OneHour -> {
                // The timed presets share one pattern: the profile view prefixes the enabled text
                // and a space, while other views show only the formatted string and throw via !!
                // if it is null.
                if (typeForView == TilesSelectionTypeForDND.PROFILE) {
                    R.string.enabled.getString(context) +
                        " ${doNotDisturbSettings.getFormattedString()}"
                } else {
                    doNotDisturbSettings.getFormattedString()!!
                }
            }
            is DoNotDisturbSettings.ThreeHours -> {
                if (typeForView == TilesSelectionTypeForDND.PROFILE) {
                    R.string.enabled.getString(context) +
                        " ${doNotDisturbSettings.getFormattedString()}"
                } else {
                    doNotDisturbSettings.getFormattedString()!!
                }
            }
            is DoNotDisturbSettings.OneDay -> {
                if (typeForView == TilesSelectionTypeForDND.PROFILE) {
                    R.string.enabled.getString(context) +
                        " ${doNotDisturbSettings.getFormattedString()}"
                } else {
                    doNotDisturbSettings.getFormattedString()!!
                }
            }
        }
    }
}
