/*
 * Contract for one notification type: set up its Android channel, then build and post its
 * notification; isFullScreen defaults to false for callers that omit it.
 */
package com.amazon.sos.notification.channel_strategy

import android.app.NotificationManager
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationManagerCompat

interface ChannelStrategy {
    fun setupNotificationChannel(notificationManager: NotificationManager)

    fun createNotification(
        notificationManagerCompat: NotificationManagerCompat,
        context: Context,
        notificationIntent: Intent?,
        isDndOn: Boolean,
        isFullScreen: Boolean = false,
    )
}
