/*
 * Posts a warning that device credentials are nearing expiry. setupNotificationChannel creates the
 * channel at default importance only when it does not exist yet. createNotification reads the
 * remaining time from the caller's intent and asks ServiceLocator.federatedTokenGetter for the
 * message text. It then posts a notification whose tap opens that same intent as an activity.
 * Every warning uses one shared notification id, so a new warning replaces the previous one.
 */
package com.amazon.sos.notification.channel_strategy

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.amazon.sos.R
import com.amazon.sos.constant.NotificationId
import com.amazon.sos.log.Logger
import com.amazon.sos.notification.utils.NotificationUtils
import com.amazon.sos.services.ServiceLocator
import com.amazon.sos.ui.extensions.getString

class AuthExpirationChannelStrategy : ChannelStrategy {
    private val logTag: String = AuthExpirationChannelStrategy::class.java.simpleName
    val AUTH_EXPIRATION_CHANNEL_NAME: String = "Authorization Expiration Warning"
    val AUTH_EXPIRATION_CHANNEL_ID: String = "auth_expiration_id"

    override fun setupNotificationChannel(notificationManager: NotificationManager) {
        // Expirations
        val notificationChannelExpiration: NotificationChannel? =
            notificationManager.getNotificationChannel(AUTH_EXPIRATION_CHANNEL_ID)

        // Once a channel exists its settings belong to the user, so it is created only on first
        // setup and never overwritten.
        if (notificationChannelExpiration == null) {
            val expirationChannel: NotificationChannel =
                NotificationChannel(
                    AUTH_EXPIRATION_CHANNEL_ID,
                    AUTH_EXPIRATION_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT
                )

            expirationChannel.description =
                "notification channel responsible for warning about approaching credential expiry"

            notificationManager.createNotificationChannel(expirationChannel)
        }
    }

    override fun createNotification(
        notificationManagerCompat: NotificationManagerCompat,
        context: Context,
        notificationIntent: Intent?,
        isDndOn: Boolean,
        isFullScreen: Boolean
    ) {
        // The intent must be non-null; expiryDistance is read as a Long and defaults to 0 when
        // absent.
        val timeUntilExpiration: Long = notificationIntent!!.getLongExtra("expiryDistance", 0)
        val authExpiryNotificationMessage: String? =
            ServiceLocator.federatedTokenGetter.buildAuthExpiryNotificationMessage(context, timeUntilExpiration)
        // Request code 0 with FLAG_UPDATE_CURRENT means repeated warnings reuse one PendingIntent,
        // whose extras are refreshed to the latest intent. FLAG_IMMUTABLE keeps the receiving side
        // from changing it.
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(
                context,
                0,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        // The message is set both as content text and as BigTextStyle text, so it shows on one
        // line when collapsed and in full when expanded. Auto-cancel removes the notification once
        // it is tapped.
        val notification =
            NotificationCompat.Builder(context, AUTH_EXPIRATION_CHANNEL_ID)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setCategory(NotificationCompat.CATEGORY_RECOMMENDATION)
                .setVibrate(longArrayOf())
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setContentTitle(R.string.auth_expiry_notification_title.getString(context))
                .setContentText(authExpiryNotificationMessage)
                .setContentIntent(pendingIntent)
                .setLargeIcon(
                    NotificationUtils.getBitmapFromVectorDrawable(
                        context,
                        R.mipmap.simple_paging_logo_round
                    )
                )
                .setStyle(
                    NotificationCompat.BigTextStyle().bigText(
                        authExpiryNotificationMessage
                    )
                )
                .setSmallIcon(R.mipmap.ic_notification)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setGroupSummary(false)
                .setAutoCancel(true)
                .build()

        Logger.w(
            logTag,
            "createNotification",
            String.format(
                "Approaching device auth expiration with expiryDistance of %d, creating a notification",
                timeUntilExpiration
            )
        )
        // A fixed id without a tag, so a later warning replaces this one instead of stacking.
        notificationManagerCompat.notify(
            NotificationId.AUTH_EXPIRATION_SHARED_NOTIFICATION_ID.value,
            notification
        )
    }
}
