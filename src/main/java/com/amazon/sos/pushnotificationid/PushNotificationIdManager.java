/*
 * Exposes a React Native module, registered under the name getName returns, whose getId asks
 * Firebase Instance ID for the current instance and settles a JavaScript promise with its token,
 * or rejects it when the lookup fails.
 */
package com.amazon.sos.pushnotificationid;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.firebase.iid.FirebaseInstanceId;

public class PushNotificationIdManager extends ReactContextBaseJavaModule {
    private static final String EXPORTED_MODULE_NAME = "PushNotificationIdManager";

    public PushNotificationIdManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void getId(Promise promise) {
        // The lookup is asynchronous, so the promise is settled later by one of the two listeners
        // and not when getId returns.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(instanceIdResult -> {
                    String token = instanceIdResult.getToken();
                    promise.resolve(token);
                })
                .addOnFailureListener(e -> {
                    promise.reject("FCM is not available yet!");
                });
    }

    @Override
    public String getName() {
        return EXPORTED_MODULE_NAME;
    }
}
