/*
 * Turns incoming push data into a Page for the store and decides whether do-not-disturb applies
 * right now. createPage builds the Page from push fields and the page ARN, and
 * hydratePageAndIncident dispatches it. isDoNotDisturbOn branches on the settings variant. Fixed
 * modes answer at once, and timed modes compare now with their end timestamp and dispatch a
 * switch-off once it has passed. The recurring mode tests the current weekday and clock time
 * against the selected days and a start–end window that may cross midnight, reading all clock
 * values from the passed TimeUtil.
 */
package com.amazon.sos.notification.handler.utils

import com.amazon.sos.app.actions.AppAction
import com.amazon.sos.constant.PushData
import com.amazon.sos.do_not_disturb.actions.DoNotDisturbAction
import com.amazon.sos.notification.usecases.GetPageAndEngagementArnsUseCase
import com.amazon.sos.pages.reducers.Page
import com.amazon.sos.pages.reducers.ReadStatus
import com.amazon.sos.redux.Store
import com.amazon.sos.storage.paging_settings.do_not_disturb.DayOfWeek
import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings
import com.amazon.sos.util.TimeUtil
import java.time.Instant

class PageHandlerUtils {
    companion object {
        /**
         * Maps push data and the looked-up ARNs to an unread Page. The id is the text after the
         * last colon of the page ARN, so "x:y:z" gives "z", and an ARN with no colon is used
         * whole.
         */
        fun createPage(
            pushData: PushData,
            pageAndEngagementArns: GetPageAndEngagementArnsUseCase.PageAndEngagementArns
        ) = Page(
            // derive Page id from pageArn
            id = pageAndEngagementArns.pageArn.split(":").last(),
            incidentId = pushData.incidentId,
            arn = pageAndEngagementArns.pageArn,
            sentTime = Instant.ofEpochMilli(pushData.timestamp),
            readStatus = ReadStatus.Unread,
            subject = pushData.subject,
            content = pushData.content,
            from = pushData.senderAlias,
            to = pageAndEngagementArns.userAlias,
            false
        )
    }

    /**
     * Returns true while the current time is at or before timeStamp. Once it is later, for example
     * timeStamp 1000 and now 1001, it dispatches a do-not-disturb switch-off and returns false, so
     * checking the state can also change it.
     */
    private fun turnOffDndOnExpiry(timeStamp: Long, timeUtil: TimeUtil): Boolean {
        val availableTimeDuration =
            timeUtil.currentTimeMillis() <= timeStamp
        if (!availableTimeDuration) {
            Store.dispatch(DoNotDisturbAction.SelectDoNotDisturbOff())
        }
        return availableTimeDuration
    }

    /**
     * Off and Permanent ignore the clock, while the four timed variants differ only in which
     * timestamp they pass to turnOffDndOnExpiry.
     */
    fun isDoNotDisturbOn(doNotDisturbSettings: DoNotDisturbSettings, timeUtil: TimeUtil): Boolean {
        when (doNotDisturbSettings) {
            is DoNotDisturbSettings.Off -> {
                return false
            }
            is DoNotDisturbSettings.Permanent -> {
                return true
            }
            is DoNotDisturbSettings.Until -> {
                return turnOffDndOnExpiry(doNotDisturbSettings.untilTimestamp, timeUtil)
            }
            is DoNotDisturbSettings.OneHour -> {
                return turnOffDndOnExpiry(doNotDisturbSettings.oneHourTimestamp, timeUtil)
            }
            is DoNotDisturbSettings.ThreeHours -> {
                return turnOffDndOnExpiry(doNotDisturbSettings.threeHoursTimestamp, timeUtil)
            }
            is DoNotDisturbSettings.OneDay -> {
                return turnOffDndOnExpiry(doNotDisturbSettings.oneDayTimestamp, timeUtil)
            }
            is DoNotDisturbSettings.Recurring -> {
                // Recurring settings need non-null start and end hour and minute, since each !!
                // below throws NullPointerException otherwise.
                val previousDay =
                    DayOfWeek.fromCalendarInt(timeUtil.getPreviousDayOfWeekInt())
                val today = DayOfWeek.fromCalendarInt(timeUtil.getCurrentDayOfWeekInt())
                DayOfWeek.fromCalendarInt(timeUtil.getNextDayOfWeekInt())
                val currentHour = timeUtil.getCurrentHour()
                val currentMinute = timeUtil.getCurrentMinute()

                // Day of the week following the last selected day, wrapping around the week.
                val dayAfterLastDay =
                    doNotDisturbSettings.daysOfTheWeek.max().let {
                        // Days are compared by rawValue, which wraps from 7 back to 1: a last day
                        // of 7 gives 1, and a last day of 3 gives 4.
                        if (it.rawValue + 1 > 7) 1 else it.rawValue + 1
                    }

                // Check if the end time is earlier than the start time, so the duration crosses midnight.
                val endEarlierThanStart =
                    doNotDisturbSettings.startHour!! > doNotDisturbSettings.endHour!! ||
                        if (doNotDisturbSettings.startHour == doNotDisturbSettings.endHour)
                            // Example: 22:00–06:00 gives true, 09:30–09:15 gives true, and
                            // 09:00–17:00 gives false.
                            doNotDisturbSettings.startMinute!! > doNotDisturbSettings.endMinute!! else false

                // Check to see if a time duration is one day.
                val sameStartAndEnd =
                    doNotDisturbSettings.startHour == doNotDisturbSettings.endHour &&
                        doNotDisturbSettings.startMinute == doNotDisturbSettings.endMinute

                val AfterStartTimeForToday =
                    currentHour >= doNotDisturbSettings.startHour!! &&
                        if (currentHour == doNotDisturbSettings.startHour)
                            currentMinute >= doNotDisturbSettings.startMinute!! else true

                // Bounds are inclusive, so the minute equal to endHour:endMinute still counts as
                // inside.
                val BeforeEndTimeForToday =
                    currentHour <= doNotDisturbSettings.endHour!! &&
                        if (currentHour == doNotDisturbSettings.endHour)
                            currentMinute <= doNotDisturbSettings.endMinute!! else true

                // This holds only when start is not after end. In a 22:00–06:00 window no time is
                // both after 22:00 and before 06:00, so the later cases cover such windows.
                val TodayInDurationForToday =
                    AfterStartTimeForToday && BeforeEndTimeForToday

                // At 23:00 in a 22:00–06:00 window, both this and AfterStartTimeForToday hold, so
                // the evening part of a selected day counts as inside.
                val AfterEndTimeForToday =
                    currentHour >= doNotDisturbSettings.endHour!! &&
                        if (currentHour == doNotDisturbSettings.endHour)
                            currentMinute >= doNotDisturbSettings.endMinute!! else true

                val TodayInDurationForYesterday =
                    AfterStartTimeForToday && AfterEndTimeForToday

                // This if statement handles the following cases:
                // 1. Today is in days of the week and we are in the time duration.
                // 2. The duration crosses into the next day or lasts a full day, and yesterday's
                // time duration still covers the current time.
                // 3. The duration crosses midnight, today is in days of the week and today's
                // start time has passed.
                // 4. One day case. Today is not in days of the week, but the day after the last
                // selected day is tomorrow.
                // 5. One day case. Today is in days of the week.
                val today_in_duration =
                    if (
                        (
                            doNotDisturbSettings.daysOfTheWeek.contains(today) &&
                                TodayInDurationForToday
                            ) ||
                        (endEarlierThanStart || sameStartAndEnd) &&
                            (
                                (
                                    doNotDisturbSettings.daysOfTheWeek.contains(previousDay) &&
                                        BeforeEndTimeForToday
                                    ) || (
                                    endEarlierThanStart && doNotDisturbSettings.daysOfTheWeek.contains(
                                        today
                                    ) &&
                                        TodayInDurationForYesterday
                                    ) || (sameStartAndEnd &&
                                    !doNotDisturbSettings.daysOfTheWeek.contains(today) &&
                                    dayAfterLastDay == timeUtil.getNextDayOfWeekInt() &&
                                    BeforeEndTimeForToday) ||
                                    (sameStartAndEnd && doNotDisturbSettings.daysOfTheWeek.contains(today) &&
                                        AfterStartTimeForToday)
                                )
                    ) {
                        true
                    } else false
                // Example with a 22:00–06:00 window at 02:30 on the day after a selected day:
                // previousDay is selected and 02:30 is before 06:00, so the result is true. At
                // 07:00 that day, no case matches and the result is false.
                return today_in_duration
            }
        }
    }

    /**
     * Callers see the built Page only through store state, since nothing is returned.
     */
    fun hydratePageAndIncident(
        pushData: PushData,
        pageAndEngagementArns: GetPageAndEngagementArnsUseCase.PageAndEngagementArns
    ) {
        val page = createPage(pushData, pageAndEngagementArns)
        Store.dispatch(AppAction.PageNotificationReceived(page))
    }
}
