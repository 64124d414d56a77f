/*
 * Creates the high-importance channel for received pages and posts the group summary notification
 * that bundles them. The channel is created only if it is missing. The summary uses the group key
 * BUNDLE_KEY_PAGE, and Android collects notifications posted with the same group key beneath it.
 */
package com.amazon.sos.notification.channel_strategy

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.amazon.sos.R
import com.amazon.sos.constant.NotificationId
import com.amazon.sos.notification.utils.NotificationUtils

class GroupChannelStrategy : ChannelStrategy {
    override fun setupNotificationChannel(notificationManager: NotificationManager) {
        val notificationChannel: NotificationChannel? = notificationManager.getNotificationChannel(BUNDLE_CHANNEL_ID)

        // Created only when absent, because re-creating an existing channel cannot change its
        // importance or its other settings.
        if (notificationChannel == null) {
            // Bundle channel (Group)
            val channel: NotificationChannel =
                NotificationChannel(BUNDLE_CHANNEL_ID, BUNDLE_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)
            channel.description =
                "notification channel responsible for grouping multiple incoming pages"

            notificationManager.createNotificationChannel(channel)
        }
    }

    override fun createNotification(
        notificationManagerCompat: NotificationManagerCompat,
        context: Context,
        notificationIntent: Intent?,
        isDndOn: Boolean,
        isFullScreen: Boolean
    ) {
        // Carries only icons, the group key and the summary flag; no title, text or content intent
        // is set.
        val notification: Notification =
            NotificationCompat.Builder(context, BUNDLE_CHANNEL_ID)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setLargeIcon(
                    NotificationUtils.getBitmapFromVectorDrawable(
                        context,
                        R.mipmap.simple_paging_logo_round
                    )
                )
                .setSmallIcon(R.mipmap.ic_notification)
                .setGroup(BUNDLE_KEY_PAGE)
                .setGroupSummary(true)
                .setAutoCancel(true)
                .build()

        val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)
        // Posts with no tag through a manager obtained from context, so each call replaces the
        // previous summary under the same id.
        notificationManager.notify(NotificationId.PAGE_GROUP_NOTIFICATION_ID.ordinal, notification)
    }

    companion object {
        val BUNDLE_CHANNEL_NAME: String = "Received Pages"
        val BUNDLE_CHANNEL_ID: String = "bundle_channel_id"
        val BUNDLE_KEY_PAGE: String = "bundle_key_page"
    }
}
