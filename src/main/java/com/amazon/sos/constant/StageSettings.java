/*
 * JSON model of one stage's settings, nested in the device settings list and mapped by Gson.
 */
package com.amazon.sos.constant;

import com.google.gson.annotations.SerializedName;

public class StageSettings {
    @SerializedName("stageId")
    public String stageId;

    @SerializedName("stageDuration")
    public Integer stageDuration;

    /**
     * A primitive boolean, so an absent value reads as false.
     */
    @SerializedName("isVibrateEnabled")
    public boolean isVibrateEnabled;

    @SerializedName("notificationVolume")
    public Integer notificationVolume;

    @SerializedName("notificationSound")
    public String notificationSound;

    @SerializedName("notificationSoundLength")
    public String notificationSoundLength;

    @SerializedName("notificationSoundPath")
    public String notificationSoundPath;
}
