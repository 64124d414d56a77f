/*
 * Wraps a NotificationManagerCompat, handed in through the package-private constructor, so callers
 * can cancel a posted notification by its id.
 */
package com.amazon.sos.services;

import androidx.core.app.NotificationManagerCompat;

public class NotificationManagerWrapper {

    private final NotificationManagerCompat notificationManager;

    NotificationManagerWrapper(final NotificationManagerCompat notificationManager) {
        this.notificationManager = notificationManager;
    }

    public void cancel(final int id) {
        notificationManager.cancel(id);
    }
}
