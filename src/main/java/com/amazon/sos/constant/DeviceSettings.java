/*
 * Plain data holder for a device's alarm, do-not-disturb and notification-sound settings, read
 * from and written to JSON by Gson under the keys given in each annotation. Per-stage sound,
 * volume and vibration settings are nested as a list of stage objects, and the recurring
 * do-not-disturb window as two hour-and-minute objects.
 */
package com.amazon.sos.constant;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DeviceSettings {
    @SerializedName("outOfSyncAlarmEnabled")
    public boolean outOfSyncAlarmEnabled;

    @SerializedName("updateOnStartup")
    public boolean updateOnStartup;

    @SerializedName("doNotDisturb")
    public boolean doNotDisturb;

    @SerializedName("doNotDisturbDaysOfWeek")
    public ArrayList<Integer> doNotDisturbDaysOfWeek;

    /**
     * The boxed Long and Integer fields and the object fields start as null, so a missing value
     * stays distinguishable from zero, unlike the primitive booleans, which start as false.
     */
    @SerializedName("doNotDisturbEndDatetime")
    public Long doNotDisturbEndDatetime;

    @SerializedName("doNotDisturbRecurringStartTime")
    public DoNotDisturbRecurringTime doNotDisturbRecurringStartTime;

    @SerializedName("doNotDisturbRecurringEndTime")
    public DoNotDisturbRecurringTime doNotDisturbRecurringEndTime;

    @SerializedName("doNotDisturbType")
    public String doNotDisturbType;

    @SerializedName("notificationSound")
    public String notificationSound;

    @SerializedName("notificationSoundPath")
    public String notificationSoundPath;

    @SerializedName("overrideSilentVolume")
    public Integer overrideSilentVolume;

    @SerializedName("stageSettingsArray")
    public ArrayList<StageSettings> stageSettingsArray;
}
