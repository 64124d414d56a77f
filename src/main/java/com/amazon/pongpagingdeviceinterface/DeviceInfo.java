/*
 * Pairs a device id with its display name; both fields start null and are set separately. hashCode
 * and equals use the same two fields, so the type works as a set member or map key.
 */
package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.ClientBase.ClientInput;
import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Helper;

/**
 * Another device of the same owner, as DeviceSettingsResponse lists it.
 */
public class DeviceInfo implements ClientOutput, ClientInput
{
    public String getDeviceId()
    {
        return deviceId;
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }

    public String getDeviceName()
    {
        return deviceName;
    }

    public void setDeviceName(String deviceName)
    {
        this.deviceName = deviceName;
    }

    @Override
    public int hashCode()
    {
        // Hash input is the class-name constant, then deviceId, then deviceName.
        return Helper.hash(classNameHashCode, deviceId, deviceName);
    }

    @Override
    public boolean equals(Object other)
    {
        boolean result;
        // Fails for null or for objects of another type before any field is read.
        if (!(other instanceof DeviceInfo))
        {
            result = false;
        }
        else
        {
            DeviceInfo obj = (DeviceInfo)other;
            result = Helper.equals(this.deviceId, obj.deviceId)
                && Helper.equals(this.deviceName, obj.deviceName);
        }

        return result;
    }

    private String deviceId;
    private String deviceName;
    /**
     * Computed once per class load from the fully qualified name.
     */
    private static final int classNameHashCode = Helper.hash("com.amazon.pongpagingdeviceinterface.DeviceInfo");
}
