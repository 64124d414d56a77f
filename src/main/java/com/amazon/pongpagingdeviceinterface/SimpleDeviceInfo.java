/*
 * Records a device id and a platform name; unlike DeviceInfo it has no display name. Both fields
 * feed hashCode and equals together.
 */
package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.ClientBase.ClientInput;
import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Helper;

/**
 * A legacy device, as GetLegacyDeviceResponse lists it.
 */
public class SimpleDeviceInfo implements ClientOutput, ClientInput
{
    public String getDeviceId()
    {
        return deviceId;
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }

    public String getPlatform()
    {
        return platform;
    }

    public void setPlatform(String platform)
    {
        this.platform = platform;
    }

    @Override
    public int hashCode()
    {
        // Class-name constant, deviceId, platform, in that order.
        return Helper.hash(classNameHashCode, deviceId, platform);
    }

    @Override
    public boolean equals(Object other)
    {
        boolean result;
        // A DeviceInfo with the same id is never equal, since it is not an instance of this type.
        if (!(other instanceof SimpleDeviceInfo))
        {
            result = false;
        }
        else
        {
            SimpleDeviceInfo obj = (SimpleDeviceInfo)other;
            result = Helper.equals(this.deviceId, obj.deviceId)
                && Helper.equals(this.platform, obj.platform);
        }

        return result;
    }

    private String deviceId;
    private String platform;
    private static final int classNameHashCode = Helper.hash("com.amazon.pongpagingdeviceinterface.SimpleDeviceInfo");
}
