/*
 * Handles the snooze action on a page notification. It reads the snooze length in minutes (3 when
 * absent), the page ARN and the serialized push data from the intent, then removes the page
 * notification and stops the alarm through ServiceLocator. It records the snooze-until time on an
 * IO thread without waiting for the result. Last, it sets a wake-up alarm that later broadcasts
 * the same push data to TriggerSnoozePageAlarmBroadcastReceiver, which delivers the page again.
 */
package com.amazon.sos.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationManagerCompat

import com.amazon.sos.constant.NotificationExtraKey
import com.amazon.sos.constant.NotificationId
import com.amazon.sos.constant.NotificationTag
import com.amazon.sos.log.Logger
import com.amazon.sos.notification.utils.NotificationUtils
import com.amazon.sos.services.ServiceLocator

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ScheduleSnoozePageAlarmBroadcastReceiver : BroadcastReceiver() {
    private val logTag = "SnoozeUntilAndReschedulePageBroadcastReceiver"

    companion object {
        const val SNOOZE_DURATION_KEY = "SNOOZE_DURATION_KEY"
    }

    override fun onReceive(context: Context, intent: Intent) {
        val snoozeDurationInMinutes = intent.getIntExtra(SNOOZE_DURATION_KEY, 3)
        val pageArn = intent.getStringExtra("PAGE_ARN_KEY")
        val evaluatedData: String? = intent.getStringExtra("PUSH_DATA_KEY")

        // Dismiss the page notification before snoozing
        val notificationTag =
            intent.getStringExtra(NotificationExtraKey.NOTIFICATION_TAG.value)
                ?: NotificationTag.DEFAULT_NOTIFICATION_TAG.value
        val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)
        // Cancelling needs the same tag and id the page was posted with; a missing tag extra falls
        // back to the default tag.
        notificationManager.cancel(notificationTag, NotificationId.PAGE_GROUP_NOTIFICATION_ID.value)

        Logger.i(
            logTag, "onReceive",
            "Initiated Snooze for Page: $pageArn, stopping alarm and scheduling push delivery."
        )
        val currentTimeMillis: Long = ServiceLocator.timeUtil.currentTimeMillis()
        // Example: 3 minutes gives 3 * 60 = 180 in Int, then * 1000L widens to Long, so the alarm
        // fires 180000 ms after now.
        val snoozeUntilTime: Long = currentTimeMillis + snoozeDurationInMinutes * 60 * 1000L
        ServiceLocator.alarmManager
            .stopAlarm("Received snooze action for Page: $pageArn from notification")

        // pageArn!! throws if the intent lacks PAGE_ARN_KEY. The write runs on Schedulers.io() and
        // its result is observed on the main thread. Failures are only logged, and the alarm below
        // is scheduled either way.
        ServiceLocator.useCases.updateSnoozeUntilUseCase
            .invoke(pageArn!!, snoozeUntilTime)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {},
                { error -> Logger.e(logTag, "onReceive",
                    "Failed to persist snoozeUntil for $pageArn", error) }
            )

        val alarmManager: AlarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val scheduleAlarmIntent = NotificationUtils.createTriggerSnoozePageAlarmIntent(context)
        scheduleAlarmIntent.putExtra(TriggerSnoozePageAlarmBroadcastReceiver.PAGE_DATA, evaluatedData)
        scheduleAlarmIntent.putExtra("PAGE_ARN_KEY", pageArn)

        // The request code comes from the ARN hash, so each page gets its own PendingIntent.
        // Snoozing the same page again matches the earlier one: FLAG_UPDATE_CURRENT refreshes its
        // extras, and setting an alarm with it replaces the earlier alarm.
        val scheduleAlarmPendingIntent =
            PendingIntent.getBroadcast(
                context,
                pageArn.hashCode(),
                scheduleAlarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        // From Android 12 exact alarms need permission; without it an inexact alarm is set, which
        // may fire later than snoozeUntilTime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            Logger.w(
                logTag, "onReceive", "Phone does not have Schedule_Exact_Alarm Permissions for snooze, scheduling an inexact alarm for $pageArn"
            )
            alarmManager.setAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                snoozeUntilTime,
                scheduleAlarmPendingIntent
            )
        } else {
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                snoozeUntilTime,
                scheduleAlarmPendingIntent
            )
        }
    }
}
