/*
 * Warns that the device has been out of sync with the Internet. The channel is created at high
 * importance only if it is missing. createNotification builds two broadcast PendingIntents, one
 * for the turn-off action and one for silencing, both tagged with the out-of-sync notification id.
 * It attaches them to a base notification from NotificationUtils, plus a full-screen activity when
 * the screen is locked and the caller asks for full screen. The notification is posted under a
 * fixed id, so repeats replace it.
 */
package com.amazon.sos.notification.channel_strategy

import android.app.KeyguardManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.amazon.sos.R
import com.amazon.sos.constant.NotificationExtraKey
import com.amazon.sos.constant.NotificationId
import com.amazon.sos.log.Logger
import com.amazon.sos.notification.utils.NotificationUtils

class OutOfSyncChannelStrategy : ChannelStrategy {
    private val logTag: String = OutOfSyncChannelStrategy::class.java.simpleName
    val OUT_OF_SYNC_NAME: String = "Out of Sync"
    val OUT_OF_SYNC_CHANNEL_ID: String = "out_of_sync_id"

    override fun setupNotificationChannel(notificationManager: NotificationManager) {
        val notificationChannelOutOfSync: NotificationChannel? =
            notificationManager.getNotificationChannel(OUT_OF_SYNC_CHANNEL_ID)

        if (notificationChannelOutOfSync == null) {
            val outOfSyncChannel: NotificationChannel =
                NotificationChannel(OUT_OF_SYNC_CHANNEL_ID, OUT_OF_SYNC_NAME, NotificationManager.IMPORTANCE_HIGH)

            outOfSyncChannel.description =
                "notification channel responsible for out of sync alerts"

            notificationManager.createNotificationChannel(outOfSyncChannel)
        }
    }

    override fun createNotification(
        notificationManagerCompat: NotificationManagerCompat,
        context: Context,
        notificationIntent: Intent?,
        isDndOn: Boolean,
        isFullScreen: Boolean
    ) {
        val oosMessage: String = context.getString(R.string.out_of_sync_message)
        val actionIntent: Intent = NotificationUtils.createTurnOffSettingIntent(context)
        // The id extra tells the receiving broadcast which notification to act on.
        actionIntent.putExtra(
            NotificationExtraKey.NOTIFICATION_ID.value,
            NotificationId.OUT_OF_SYNC_NOTIFICATION_ID.value
        )
        // The request code is the notification id, and FLAG_UPDATE_CURRENT refreshes the extras if
        // an equal PendingIntent already exists.
        val oosPendingIntent = PendingIntent.getBroadcast(
            context,
            NotificationId.OUT_OF_SYNC_NOTIFICATION_ID.value,
            actionIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notificationSnoozeIntent: Intent = NotificationUtils.createSilencePageIntent(context)
        notificationSnoozeIntent.putExtra(
            NotificationExtraKey.NOTIFICATION_ID.value,
            NotificationId.OUT_OF_SYNC_NOTIFICATION_ID.value
        )
        // This one PendingIntent serves as the delete intent, the content intent and the
        // Acknowledge action. Swiping the notification away, tapping it or pressing Acknowledge
        // therefore all send the same silence broadcast.
        val notificationSnoozePendingIntent: PendingIntent =
            PendingIntent.getBroadcast(
                context,
                NotificationId.OUT_OF_SYNC_NOTIFICATION_ID.value,
                notificationSnoozeIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        // The same message fills both the collapsed text and the expanded BigTextStyle.
        val builder: NotificationCompat.Builder =
            NotificationUtils.buildBaseNotification(context, OUT_OF_SYNC_CHANNEL_ID)
                .setContentTitle(context.getString(R.string.out_of_sync_title))
                .setCategory(NotificationCompat.CATEGORY_STATUS)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setStyle(NotificationCompat.BigTextStyle().bigText(oosMessage))
                .setDeleteIntent(notificationSnoozePendingIntent)
                .setContentIntent(notificationSnoozePendingIntent)
                .setContentText(oosMessage)
                .addAction(
                    0,
                    context.getString(R.string.turn_off_out_of_sync),
                    oosPendingIntent
                )
                .addAction(
                    0,
                    context.getString(R.string.acknowledge),
                    notificationSnoozePendingIntent
                )

        val keyguardManager: KeyguardManager =
            context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // Full screen is used only when the keyguard is locked and isFullScreen is true; otherwise
        // the notification is posted without a full-screen intent.
        if (keyguardManager.isKeyguardLocked && isFullScreen) {
            // Lockscreen is active: show full-screen UI
            val keyguardPendingIntent = PendingIntent.getActivity(
                context,
                NotificationId.OUT_OF_SYNC_NOTIFICATION_ID.value,
                NotificationUtils.createFullScreenIntent(context, "oos_full_screen_notification_flag"),
                PendingIntent.FLAG_UPDATE_CURRENT
                        or PendingIntent.FLAG_IMMUTABLE
            )
            builder.setFullScreenIntent(keyguardPendingIntent, true)
        }

        Logger.w(logTag, "createNotification", "Device has been out of sync with Internet, creating notification")
        // A fixed id without a tag, so a later out-of-sync alert replaces the current one.
        notificationManagerCompat.notify(NotificationId.OUT_OF_SYNC_NOTIFICATION_ID.value, builder.build())
    }
}
