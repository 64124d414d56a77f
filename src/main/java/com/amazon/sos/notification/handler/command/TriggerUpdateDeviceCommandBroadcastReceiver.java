/*
 * Handles an update broadcast by dismissing notification 10, opening the URL from the
 * "UPDATE_STRING" extra in a viewing activity when present, logging, then closing system dialogs
 * such as the notification shade.
 */
package com.amazon.sos.notification.handler.command;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationManagerCompat;

import com.amazon.sos.log.Logger;

public class TriggerUpdateDeviceCommandBroadcastReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = TriggerUpdateDeviceCommandBroadcastReceiver.class.getSimpleName();
    public static final String TRIGGER_UPDATE = "TRIGGER_UPDATE";


    @Override
    public void onReceive(final Context context, final Intent intent) {

        NotificationManagerCompat.from(context).cancel(10);
        final String url = intent.getStringExtra("UPDATE_STRING");
        // With no extra, no activity starts, but the log and the dialog close still run.
        if (url != null) {
            final Intent openLinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // A receiver's context is not an activity, so startActivity needs this flag.
            openLinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(openLinkIntent);
        }
        Logger.i(LOG_TAG, "onReceive", "Received Update Action and Successfully set up for opening link");


        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }
}
