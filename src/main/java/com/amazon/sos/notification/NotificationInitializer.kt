/*
 * Creates the page notification channels by delegating to
 * PageNotificationActivity.createNotificationChannel and returning its result.
 */
package com.amazon.sos.notification

import android.content.Context

/**
 * Sets up the notification channels at activity start, before any push needs them.
 */
object NotificationInitializer {
    fun start(context: Context) = PageNotificationActivity.createNotificationChannel(context)
}
