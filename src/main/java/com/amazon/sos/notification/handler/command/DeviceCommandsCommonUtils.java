/*
 * Shared setup for device-command notifications: one low-importance channel without vibration and
 * a base builder that opens the main activity when tapped. The channel should exist before
 * notifications built here are posted to it, since both use the same channel id.
 */
package com.amazon.sos.notification.handler.command;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import com.amazon.sos.MainActivity;
import com.amazon.sos.MainApplication;
import com.amazon.sos.R;

public final class DeviceCommandsCommonUtils {
    public static final String DEVICE_COMMAND_NAME = "App Notifications";
    public static final String DEVICE_COMMAND_ID = "command_id";

    /**
     * With the same intent and request code, FLAG_UPDATE_CURRENT makes every builder reuse and
     * update one PendingIntent rather than create new ones.
     */
    private static final int APP_TRANSITION_REQUEST_CODE = 21;

    private DeviceCommandsCommonUtils() {
    }

    public static void createCustomNotificationChannel(final Context context) {
        final NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        // Created only when missing; once a channel exists, Android keeps the user-facing settings
        // such as importance, so changes to these values do not reach existing installs.
        if (notificationManager.getNotificationChannel(DEVICE_COMMAND_ID) == null) {
            final NotificationChannel notificationChannel =
                    new NotificationChannel(DEVICE_COMMAND_ID, DEVICE_COMMAND_NAME, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.enableVibration(false);
            notificationChannel.setDescription("notification channel responsible for grouping incoming device commands");
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Returns a builder that callers finish with title and text; it is grouped under groupName as
     * a regular child, never the group summary, and auto-cancels when tapped.
     */
    public static NotificationCompat.Builder getBaseCustomNotificationBuilder(final Context context, final String groupName) {
        final Intent intent = new Intent(context, MainActivity.class);
        final PendingIntent pendingIntent =
                PendingIntent.getActivity(context,
                        APP_TRANSITION_REQUEST_CODE, intent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // Resources come from the application context rather than the context passed in.
        final Resources res = MainApplication.Companion.getContext().getResources();

        return new NotificationCompat.Builder(context, DEVICE_COMMAND_ID)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.ic_notification)
                .setVibrate(new long[]{})
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setLargeIcon(BitmapFactory.decodeResource(res, R.mipmap.simple_paging_logo_round))
                .setGroup(groupName)
                .setGroupSummary(false)
                .setAutoCancel(true);
    }
}
