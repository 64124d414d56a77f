/*
 * Posts a retry-page notification on a separate silent, high-importance channel, using the same
 * create-if-absent setup as the page channel. createNotification reads the subject and message
 * through the page strategy's extra keys and renders the message as expandable big text. A tap
 * opens MainActivity. There are no action buttons and no full-screen intent, and priority stays
 * maximum whatever the Do Not Disturb flag says.
 */
package com.amazon.sos.notification.channel_strategy

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.amazon.sos.MainActivity
import com.amazon.sos.R
import com.amazon.sos.constant.NotificationId
import com.amazon.sos.constant.NotificationTag
import com.amazon.sos.notification.utils.NotificationUtils

class RetryPageChannelStrategy : ChannelStrategy {
    companion object {
        const val NOTIFICATION_TAG_KEY = "NOTIFICATION_ID_KEY"
    }

    /**
     * Setup looks the channel up by this id, so renaming it would create a second channel and
     * leave the old one with its existing settings.
     */
    val RETRY_PAGE_CHANNEL_ID = "retry_page_id"
    val RETRY_PAGE_CHANNEL_NAME = "Retry Page"

    override fun setupNotificationChannel(notificationManager: NotificationManager) {
        if (notificationManager.getNotificationChannel(RETRY_PAGE_CHANNEL_ID) == null) {
            val channel = NotificationChannel(
                RETRY_PAGE_CHANNEL_ID,
                RETRY_PAGE_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = "notification channel responsible for retry pages"

            channel.setSound(null, null)

            notificationManager.createNotificationChannel(channel)
        }
    }

    @SuppressLint("MissingPermission")
    override fun createNotification(
        notificationManagerCompat: NotificationManagerCompat,
        context: Context,
        notificationIntent: Intent?,
        isDndOn: Boolean,
        isFullScreen: Boolean
    ) {
        // CLEAR_TOP with SINGLE_TOP clears activities above an existing MainActivity and delivers
        // this intent to it, instead of starting another instance.
        val intent = Intent(context, MainActivity::class.java)
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.action = Intent.ACTION_MAIN;
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        val message: String? = notificationIntent?.getStringExtra(PageChannelStrategy.MESSAGE_KEY)
        val subject: String? = notificationIntent?.getStringExtra(PageChannelStrategy.SUBJECT_KEY)
        // Without the tag extra, every retry notification shares the default tag, so each new one
        // replaces the last. notify keys on tag plus PAGE_GROUP_NOTIFICATION_ID, which page
        // notifications also use, so a tag equal to a page id replaces that page's notification.
        val tag: String =
            notificationIntent?.getStringExtra(NOTIFICATION_TAG_KEY)
                ?: NotificationTag.DEFAULT_NOTIFICATION_TAG.value

        // The expanded view shows the full message, while the plain content text is the collapsed
        // view.
        val bigText: NotificationCompat.BigTextStyle =
            NotificationCompat.BigTextStyle().bigText(message)
        // There is no delete intent, so dismissing this notification sends nothing back to the
        // app.
        val notification = NotificationCompat.Builder(context, RETRY_PAGE_CHANNEL_ID)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory(NotificationCompat.CATEGORY_ALARM)
            .setVibrate(longArrayOf())
            .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL) //use small icon for badge icon
            .setLargeIcon(
                NotificationUtils.getBitmapFromVectorDrawable(
                    context,
                    R.mipmap.simple_paging_logo_round
                )
            )
            .setSmallIcon(R.mipmap.ic_notification)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setAutoCancel(true)
            .setContentTitle(subject)
            .setStyle(bigText)
            .setContentText(message)
            .setContentIntent(PendingIntent.getActivity(context, System.currentTimeMillis().toInt(), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
            .build()

        val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)

        notificationManager.notify(tag, NotificationId.PAGE_GROUP_NOTIFICATION_ID.value, notification)
    }
}
