/*
 * Reacts to a page notification being dismissed: it removes that notification by its tag and id
 * and stops the alarm sound through the shared alarm manager.
 */
package com.amazon.sos.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import com.amazon.sos.constant.NotificationExtraKey;
import com.amazon.sos.constant.NotificationId;
import com.amazon.sos.log.Logger;
import com.amazon.sos.services.ServiceLocator;

public class DismissPageBroadcastReceiver extends BroadcastReceiver {
    private String LOG_TAG = "DismissPageBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String pageId = intent.getStringExtra(NotificationExtraKey.NOTIFICATION_TAG.getValue());
        // Falls back to the page group id when the intent carries no id extra.
        int notificationId = intent.getIntExtra(NotificationExtraKey.NOTIFICATION_ID.getValue(), NotificationId.PAGE_GROUP_NOTIFICATION_ID.getValue());
        Logger.i(LOG_TAG, "onReceive", String.format("Notification for PageId: %s Dismissed, stopping sound", pageId));
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Android matches a posted notification by tag and id together, so both must equal the
        // values it was posted with, or nothing is removed.
        notificationManager.cancel(pageId, notificationId);
        ServiceLocator.INSTANCE.getAlarmManager().stopAlarm(String.format("PageId %s Notification Dismissed", pageId));
    }
}
