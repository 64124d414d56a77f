/*
 * Schedules the repeating logout reminder. It takes the session expiry as either 90 days from now
 * or the stored value, then sets a wake-up alarm that delivers that expiry to
 * LogoutAlarmBroadcastReceiver every 12 hours.
 */
package com.amazon.sos.tokens;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.amazon.sos.constant.SharedStore;
import com.amazon.sos.log.Logger;
import com.amazon.sos.storage.SharedStorage;

public class LogoutAlarmHelper {

    public static void scheduleLogoutReminder(Context context, boolean resetSessionExpirationTime) {
        try {
            SharedStorage sharedStorage = new SharedStorage();
            SharedStore sharedStore = sharedStorage.getSharedStore();

            long expirationTimeInMillis;
            // A reset, or a stored time that is absent or empty, starts a fresh session of
            // 7,776,000,000 ms (90 days); otherwise the stored value is parsed after its quotes
            // are removed.
            if (resetSessionExpirationTime ||
                    sharedStore.sessionExpirationTime == null || sharedStore.sessionExpirationTime.equals("")) {
                expirationTimeInMillis = System.currentTimeMillis() + 7776000000L;
            } else {
                expirationTimeInMillis = Long.parseLong(sharedStore.sessionExpirationTime.replaceAll("\"", ""));
            }

            // remind about logging out every 12 hours during 2 weeks before expiration
            long startRemindingTimeInMillis = expirationTimeInMillis - 1209600000L;
            AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context, LogoutAlarmBroadcastReceiver.class);
            intent.putExtra("expirationTimeInMillis", expirationTimeInMillis);
            PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // Request code 0 and the same target make every call address the same alarm, so
            // cancelling and then setting it replaces the schedule instead of adding a second one.
            alarmMgr.cancel(alarmIntent);

            alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP,
                    startRemindingTimeInMillis, //startTime
                    43200000,
                    alarmIntent);

        } catch(Exception e) {
            // Any failure is only logged; a stored time that won't parse fails before cancel, so
            // the existing alarm stays in place.
            Logger.e("ClientBase", "scheduleLogoutReminder", "Cannot schedule logout reminder", e);
        }
    }
}
