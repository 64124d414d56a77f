/*
 * Handles the action that turns off the out-of-sync alarm: it removes the notification, stops the
 * sound and the scheduled job at once, then saves the setting in the background. The saved
 * settings object is reported to the store on success, or the error on failure, as profile
 * actions.
 */
package com.amazon.sos.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import com.amazon.sos.constant.NotificationExtraKey;
import com.amazon.sos.constant.NotificationId;
import com.amazon.sos.profile.actions.ProfileEpicAction;
import com.amazon.sos.redux.Store;
import com.amazon.sos.services.ServiceLocator;
import com.amazon.sos.storage.user_settings.OfflineAlarmSettings;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TurnOffOutOfSyncAlarmSettingBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // Falls back to the out-of-sync notification id when the intent carries no id extra.
        final int notificationId = intent.getIntExtra(NotificationExtraKey.NOTIFICATION_ID.getValue(), NotificationId.OUT_OF_SYNC_NOTIFICATION_ID.getValue());
        final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.cancel(notificationId);
        ServiceLocator.INSTANCE.getAlarmManager().stopAlarm("Stopping Out Of Sync Alarm");
        ServiceLocator.INSTANCE.getOutOfSyncAlarmScheduler().stopJob();

        // The same instance goes to the use case and to the success action, so the store sees
        // exactly what was saved.
        final OfflineAlarmSettings offlineAlarmSettings = new OfflineAlarmSettings();
        // The save runs on the IO scheduler and the resulting action is dispatched on the main
        // thread; the returned subscription is not kept, so it is never disposed here.
        ServiceLocator.INSTANCE.getUseCases().getTurnOffOutOfSyncAlarmUseCase().invoke(offlineAlarmSettings)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> Store.INSTANCE.dispatch(new ProfileEpicAction.SaveOutOfSyncAlarmSuccess(offlineAlarmSettings)),
                        throwable -> Store.INSTANCE.dispatch(new ProfileEpicAction.SaveOutOfSyncAlarmFailure(throwable)));
    }
}
