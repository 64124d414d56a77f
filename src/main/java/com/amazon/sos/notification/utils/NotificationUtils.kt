/*
 * Collects the shared notification pieces: constants for group keys and the full-screen origin
 * extra, a drawable-to-bitmap helper, a base NotificationCompat builder, and factories for
 * explicit intents aimed at the app's activities and broadcast receivers. The base builder uses
 * the bitmap helper for its large icon, and callers add titles, actions and pending intents on top
 * of it. The intent factories set no action or extras, except the full-screen one, which tags its
 * intent with an origin flag.
 */
package com.amazon.sos.notification.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.amazon.sos.MainActivity
import com.amazon.sos.R
import com.amazon.sos.notification.DismissPageBroadcastReceiver
import com.amazon.sos.notification.PageNotificationActivity
import com.amazon.sos.notification.ScheduleSnoozePageAlarmBroadcastReceiver
import com.amazon.sos.notification.TriggerSnoozePageAlarmBroadcastReceiver
import com.amazon.sos.notification.TurnOffOutOfSyncAlarmSettingBroadcastReceiver

object NotificationUtils {

    const val APP_STATUS_GROUP_KEY: String = "app_status_group_key"
    const val RETRY_PAGE_GROUP_KEY: String = "retry_page_group_key"

    /**
     * Extra key under which createFullScreenIntent stores one of the FULL_SCREEN_INTENT flags.
     */
    const val FULL_SCREEN_NOTIFICATION_ORIGIN_KEY = "full_screen_notification_origin_key"

    object FULL_SCREEN_INTENT {
        const val OOS_ORIGIN_FLAG = "oos_full_screen_notification_flag"
        const val PAGE_ORIGIN_FLAG = "page_full_screen_notification_flag"
    }

    /**
     * Draws a drawable at its intrinsic size into an ARGB_8888 bitmap, or returns null when the
     * resource yields no drawable.
     */
    fun getBitmapFromVectorDrawable(context: Context, drawableId: Int): Bitmap? {
        val drawable = ContextCompat.getDrawable(context, drawableId)

        return if (drawable != null) {
            Bitmap
                .createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                .also { bitmap ->
                    val canvas = Canvas(bitmap)
                    // Without these bounds the drawable keeps its default empty rectangle and
                    // nothing is drawn onto the bitmap.
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)
                }
        } else {
            null
        }
    }

    /**
     * Common starting point for notifications: public on the lock screen, removed on tap, not a
     * group summary, with an empty vibration pattern. The large icon is null if the logo cannot be
     * loaded.
     */
    fun buildBaseNotification(context: Context, channelId: String): NotificationCompat.Builder {
        return NotificationCompat
            .Builder(context, channelId)
            .setVibrate(longArrayOf())
            .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
            .setLargeIcon(getBitmapFromVectorDrawable(context, R.mipmap.simple_paging_logo_round))
            .setSmallIcon(R.mipmap.ic_notification)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setGroupSummary(false)
            .setAutoCancel(true)
    }

    fun createAcknowledgePageIntent(context: Context) : Intent {
        return Intent(context, MainActivity::class.java)
    }

    fun createFullScreenIntent(context: Context, originFlag: String): Intent {
        val fullScreenIntent = Intent(context, PageNotificationActivity::class.java)
        fullScreenIntent.putExtra(FULL_SCREEN_NOTIFICATION_ORIGIN_KEY, originFlag)
        return fullScreenIntent
    }

    fun createSilencePageIntent(context: Context) : Intent {
        return Intent(context, DismissPageBroadcastReceiver::class.java)
    }

    fun createTriggerSnoozePageAlarmIntent(context: Context) : Intent {
        return Intent(context, TriggerSnoozePageAlarmBroadcastReceiver::class.java)
    }

    fun createScheduleSnoozePageAlarmIntent(context: Context) : Intent {
        return Intent(context, ScheduleSnoozePageAlarmBroadcastReceiver::class.java)
    }

    fun createTurnOffSettingIntent(context: Context) : Intent {
        return Intent(context, TurnOffOutOfSyncAlarmSettingBroadcastReceiver::class.java)
    }
}
