/*
 * Exposes alarm sound control to React Native JavaScript under the name AlarmManager. Both bridge
 * methods forward to the NativeAlarmManager instance that getInstance returns for the stored
 * application context.
 */
package com.amazon.sos.alarm;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class AlarmManager extends ReactContextBaseJavaModule {

    /**
     * Kept so each call can look up NativeAlarmManager.
     */
    ReactApplicationContext mContext;

    public AlarmManager(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public String getName() {
        return "AlarmManager";
    }

    @ReactMethod
    public void playSound(String soundName, String soundPath) {
        NativeAlarmManager.getInstance(mContext).playAlarm(soundName, soundPath);
    }

    @ReactMethod
    public void stopSound(String blank) {
        NativeAlarmManager.getInstance(mContext).stopAlarm();
    }

}
