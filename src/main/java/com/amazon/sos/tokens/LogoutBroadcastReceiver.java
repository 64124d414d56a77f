package com.amazon.sos.tokens;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationManagerCompat;

import com.amazon.sos.MainActivity;
import com.amazon.sos.MainApplication;
import com.amazon.sos.constant.SharedStore;
import com.amazon.sos.log.Logger;
import com.amazon.sos.storage.SharedStorage;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * LogoutBroadcastReceiver is a {@link BroadcastReceiver} which listens to the notifications
 * that are being triggered from the existing notifications in the SOS Android app
 */
public class LogoutBroadcastReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = "LogoutBroadcastReceiver";

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Broadcasts without an action are ignored.
        if (intent.getAction() == null || intent.getAction().isEmpty()) {
            return;
        }

        // Tapping the notification body only sends DEFAULT_ACTION. Returning here leaves the
        // ongoing notification in place.
        if (intent.getAction().equals(LogoutAlarmBroadcastReceiver.DEFAULT_ACTION)) {
            return;
        }

        // Cancel the current notification
        final NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        // Both buttons dismiss the notification. For "remind later", the next 12-hour alarm posts
        // it again.
        notificationManagerCompat.cancel(LogoutAlarmBroadcastReceiver.LOGOUT_ALARM_NOTIFICATION_ID);

        if (intent.getAction().equals(LogoutAlarmBroadcastReceiver.LOGOUT_ACTION)) {
            // emit the app logout to trigger the following:
            //  - revoking tokens
            //  - clearing cache and redirecting user to the sign in page.
            // assuming here that the ReactApplicationContext is available (e.g. the app being in the background)
            ReactApplicationContext reactApplicationContext = getReactContext(context);
            // Null when no React instance is running, in which case the JS event is skipped.
            if (reactApplicationContext != null) {
                reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("onLogoutApp", null);
                Logger.i(LOG_TAG, "onReceive", "React Application Context available. Emitting logout event");
            }

            // otherwise, if ReactApplicationContext is not available (e.g. the app being killed). We need to set the signedIn to false,
            //  so that revoke tokens flow (that will be covered by the app's start flow) will be executed
            SharedStorage sharedStorage = new SharedStorage();
            // This also runs when the event was emitted, so the stored flags are set in both
            // cases.
            SharedStore sharedStore = sharedStorage.getSharedStore();
            sharedStore.signedIn = "false";
            sharedStore.tokenRevokeInitiated = "true";
            sharedStorage.setSharedStore(sharedStore);
            Logger.i(LOG_TAG, "onReceive", "React Application Context not available. Setting logged out flag");

            // opening the app regardless of the reactApplicationContext availability
            Intent launchIntent = new Intent(context, MainActivity.class);
            // a receiver context is not an activity, so a new task is needed
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
        }
    }

    /**
     * it returns current ReactApplicationContext, returns null if not available
     */
    private ReactApplicationContext getReactContext(final Context context) {
        // Assumes the application class is MainApplication; any other class throws
        // ClassCastException here.
        final MainApplication myApp = (MainApplication) context.getApplicationContext();
        final ReactNativeHost reactNativeHost = myApp.getReactNativeHost();
        final ReactInstanceManager mReactInstanceManager = reactNativeHost.getReactInstanceManager();
        final ReactContext reactContext = mReactInstanceManager.getCurrentReactContext();
        // A null context passes through the cast, giving the null result that callers check.
        return (ReactApplicationContext) reactContext;
    }
}
