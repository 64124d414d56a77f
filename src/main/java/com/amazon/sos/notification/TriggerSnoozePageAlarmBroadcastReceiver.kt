/*
 * Runs when the snooze alarm set by ScheduleSnoozePageAlarmBroadcastReceiver goes off. It decodes
 * the PAGE_DATA JSON into PushData and passes it to the shared NotificationHandler, so the page is
 * delivered again.
 */
package com.amazon.sos.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.amazon.sos.constant.PushData
import com.amazon.sos.log.Logger
import com.amazon.sos.notification.handler.NotificationHandler
import com.amazon.sos.services.ServiceLocator

import kotlinx.serialization.json.Json

class TriggerSnoozePageAlarmBroadcastReceiver : BroadcastReceiver() {
    private val LOG_TAG: String = TriggerSnoozePageAlarmBroadcastReceiver::class.java.simpleName

    companion object {
        const val PAGE_DATA: String = "PAGE_DATA"
    }

    override fun onReceive(context: Context, intent: Intent) {
        val pageArn: String? = intent.getStringExtra("PAGE_ARN_KEY")
        Logger.i(LOG_TAG,
            "onReceive",
            "Triggering Scheduled Push Delivery for Snoozed Page: $pageArn")

        val notificationHandler: NotificationHandler = ServiceLocator.notificationHandler
        // Throws if PAGE_DATA is absent or is not valid PushData JSON.
        notificationHandler.handle(Json.decodeFromString<PushData>(intent.getStringExtra(PAGE_DATA)!!))
    }
}
