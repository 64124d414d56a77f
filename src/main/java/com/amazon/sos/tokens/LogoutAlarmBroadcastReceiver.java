/*
 * Handles the repeating logout-reminder alarm. Unless the stored session-not-expiring flag is
 * true, it works out the whole days left from the expirationTimeInMillis extra and posts one
 * ongoing, high-priority notification. The notification carries three broadcast PendingIntents
 * aimed at LogoutBroadcastReceiver, told apart only by action: a tap sends DEFAULT_ACTION, and the
 * two buttons send LOGOUT_ACTION and REMIND_LATER_ACTION. Posting always uses
 * LOGOUT_ALARM_NOTIFICATION_ID, so each alarm replaces the previous reminder, and the logout
 * receiver can cancel it by that id.
 */
package com.amazon.sos.tokens;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.amazon.sos.MainApplication;
import com.amazon.sos.R;
import com.amazon.sos.constant.SharedStore;
import com.amazon.sos.storage.SharedStorage;

/**
 * LogoutAlarmBroadcastReceiver is a {@link BroadcastReceiver} which:
 * <li>fires alarms when an alarm for logging out SOS session is triggered</li>
 * <li>creates an Android notification on the user's screen</li>
 * <li>creates/registers another receivers which are fired based on user interaction on the notification</li>
 */
public class LogoutAlarmBroadcastReceiver extends BroadcastReceiver {

    public static final String LOGOUT_ACTION = "LOGOUT_ACTION";
    public static final String REMIND_LATER_ACTION = "REMIND_LATER_ACTION";
    public static final String DEFAULT_ACTION = "DEFAULT_ACTION";
    public static final int LOGOUT_ALARM_NOTIFICATION_ID = 234525236;

    @Override
    public void onReceive(Context context, Intent alarmIntent) {
        // A session flagged as not expiring gets no reminder; the alarm still fires but returns
        // early here.
        if (isSessionNotExpiring()) {
            return;
        }

        final long now = System.currentTimeMillis();
        // A missing extra defaults to now, which yields zero days left.
        long expirationTimeInMillis = alarmIntent.getLongExtra("expirationTimeInMillis", now);
        // Integer division truncates toward zero: with 13.9 days left, the difference divided by
        // 86,400,000 ms gives 13, so the title says 13 day(s), and a past expiry gives zero or a
        // negative count.
        final long daysToExpiration = (expirationTimeInMillis - now) / (1000 * 60 * 60 * 24);

        // The channel has to exist before notify on API 26+, because the builder below posts to
        // "channel_id"; creating a channel that already exists does not duplicate it.
        createNotificationChannel(context);

        // create default intent
        Intent defaultIntent = new Intent(context, LogoutBroadcastReceiver.class);
        defaultIntent.setAction(DEFAULT_ACTION);
        // All three PendingIntents share request code 1, but their different actions make the
        // intents distinct, so FLAG_UPDATE_CURRENT does not merge them into one.
        PendingIntent defaultPendingIntent = PendingIntent.getBroadcast(context, 1, defaultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // create logout intent
        Intent logoutIntent = new Intent(context, LogoutBroadcastReceiver.class);
        logoutIntent.setAction(LOGOUT_ACTION);
        PendingIntent logoutPendingIntent = PendingIntent.getBroadcast(context, 1, logoutIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // create remind intent
        Intent remindLaterIntent = new Intent(context, LogoutBroadcastReceiver.class);
        remindLaterIntent.setAction(REMIND_LATER_ACTION);
        PendingIntent remindLaterPendingIntent = PendingIntent.getBroadcast(context, 1, remindLaterIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // setOngoing(true) stops the user from swiping the notification away, so it stays until a
        // button handler cancels it by id; the large icon is loaded through MainApplication's
        // context, not the receiver's.
        final NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, "channel_id")
                        .setContentTitle(String.format("You will  be logged out in %d day(s)", daysToExpiration))
                        .setContentText("Re-authenticate now if you are in CORP network")
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText("Pong requires users to re-authenticate every 90 days. " +
                                        "We will remind you twice a day for 14 days before your session expires. " +
                                        "Please find a convenient time to log in again when you have access to CORP network from your laptop or AEA app.\n" +
                                        "Be assured that the page alarm still goes off even after you are logged out. " +
                                        "However, you won't able to read the page until you log in again."))
                        .setSmallIcon(R.mipmap.ic_notification)
                        .setContentIntent(defaultPendingIntent)
                        .setPriority(5)
                        .setVibrate(new long[0])
                        .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                        .setLargeIcon(BitmapFactory.decodeResource(MainApplication.Companion.getContext().getResources(), R.mipmap.sos_icon_round))
                        .setGroupSummary(false)
                        .addAction(0, "Re-authenticate now", logoutPendingIntent)
                        .addAction(0, "Remind me later", remindLaterPendingIntent)
                        .setOngoing(true);

        final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.notify(LOGOUT_ALARM_NOTIFICATION_ID, notificationBuilder.build());
    }

    /**
     * Creates both channels with IMPORTANCE_HIGH, although only "channel_id" is used by the
     * builder in onReceive.
     */
    private void createNotificationChannel(Context context) {
        // Create the NotificationChannels, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channelSummary = new NotificationChannel("bundle_channel_id", "bundle_channel_name", importance);
            notificationManager.createNotificationChannel(channelSummary);
            NotificationChannel channel = new NotificationChannel("channel_id", "channel_name", importance);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * True only when the store exists, the flag is non-null and the flag equals "true" once double
     * quotes are removed, so both true and a quoted "true" count; every other case lets the
     * reminder show.
     */
    private boolean isSessionNotExpiring() {
        SharedStorage sharedStorage = new SharedStorage();
        SharedStore sharedStore = sharedStorage.getSharedStore();

        return sharedStore != null && sharedStore.getSessionNotExpiring() != null && "true".equals(sharedStore.getSessionNotExpiring().replace("\"", ""));
    }
}
