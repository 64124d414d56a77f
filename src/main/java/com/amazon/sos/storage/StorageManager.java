/*
 * Bridges key-value storage to JavaScript: each React method forwards to the one SharedStorage
 * created with the module and turns its result into a promise outcome.
 */
package com.amazon.sos.storage;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class StorageManager extends ReactContextBaseJavaModule {

    private static final String EXPORTED_MODULE_NAME = "StorageManager";

    private final SharedStorage sharedStorage;

    public StorageManager(ReactApplicationContext reactContext) {
        super(reactContext);
        this.sharedStorage = new SharedStorage();
    }

    @ReactMethod
    public void getItem(String key, Promise promise) {
        // Resolves with whatever getItem returns, so a missing key reaches JavaScript as that
        // value and not as a rejection.
        promise.resolve(this.sharedStorage.getItem(key));
    }

    @ReactMethod
    public void setItem(String key, String value, Promise promise) {
        final boolean setSuccess = this.sharedStorage.setItem(key, value);
        // SharedStorage reports the write as a boolean, and false becomes a rejection so
        // JavaScript callers can tell a failed write apart.
        if (setSuccess) {
            promise.resolve("Success!");
        } else {
            promise.reject("Experienced an issue storing data into shared preferences");
        }
    }

    @ReactMethod
    public void deleteItem(String key, Promise promise) {
      final boolean deleteSuccess = this.sharedStorage.deleteItem(key);
      if (deleteSuccess) {
        promise.resolve("Success!");
      } else {
        promise.reject("Experienced an issue storing data into shared preferences");
      }
    }

    @Override
    public String getName() {
        return EXPORTED_MODULE_NAME;
    }

}
