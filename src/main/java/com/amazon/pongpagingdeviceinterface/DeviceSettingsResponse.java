/*
 * Mutable holder combining a nested DapiResponse, this device's name, a list of DeviceInfo entries
 * for other devices and a settings payload kept as raw JSON text. It serves as both ClientInput
 * and ClientOutput. equals and hashCode cover all four fields, and the nested DapiResponse defines
 * its own field-wise equals and hashCode over token, code and status.
 */
package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.ClientBase.ClientInput;
import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Helper;

import java.util.List;

public class DeviceSettingsResponse implements ClientOutput, ClientInput
{
    public DapiResponse getDapiResponse()
    {
        return dapiResponse;
    }
    
    public void setDapiResponse(DapiResponse dapiResponse)
    {
        this.dapiResponse = dapiResponse;
    }

    public String getDeviceName()
    {
        return deviceName;
    }
    
    public void setDeviceName(String deviceName)
    {
        this.deviceName = deviceName;
    }

    /**
     * Returns the stored list reference; edits through it change this object's equality and hash.
     */
    public List<DeviceInfo> getOtherDevices()
    {
        return otherDevices;
    }
    
    public void setOtherDevices(List<DeviceInfo> otherDevices)
    {
        this.otherDevices = otherDevices;
    }

    /**
     * The JSON is held as an unparsed string; this class neither reads nor checks its contents.
     */
    public String getSettingsJson()
    {
        return settingsJson;
    }
    
    public void setSettingsJson(String settingsJson)
    {
        this.settingsJson = settingsJson;
    }
    
    @Override
    public int hashCode()
    {
        // Hashes all four fields plus the class constant, in the same order that equals compares
        // them.
        return Helper.hash(classNameHashCode, dapiResponse, deviceName, otherDevices, settingsJson);
    }
    
    @Override
    public boolean equals(Object other)
    {
        boolean result;
        if (!(other instanceof DeviceSettingsResponse))
        {
            result = false;
        }
        else
        {
            DeviceSettingsResponse obj = (DeviceSettingsResponse)other;
            // Stops at the first field that differs, starting with the nested response.
            result = Helper.equals(this.dapiResponse, obj.dapiResponse)
                && Helper.equals(this.deviceName, obj.deviceName)
                && Helper.equals(this.otherDevices, obj.otherDevices)
                && Helper.equals(this.settingsJson, obj.settingsJson);
        }

        return result;
    }

    private DapiResponse dapiResponse;
    private String deviceName;
    private List<DeviceInfo> otherDevices;
    private String settingsJson;
    private static final int classNameHashCode = Helper.hash("com.amazon.pongpagingdeviceinterface.DeviceSettingsResponse");
}
