/*
 * Mutable holder of a list of SimpleDeviceInfo entries and a status string, usable as ClientInput
 * and ClientOutput; equals and hashCode cover both fields.
 */
package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.ClientBase.ClientInput;
import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Helper;

import java.util.List;

public class GetLegacyDeviceResponse implements ClientOutput, ClientInput
{
    /**
     * Returns the stored list itself, so changing it alters this response's equality and hash.
     */
    public List<SimpleDeviceInfo> getDevices()
    {
        return devices;
    }
    
    public void setDevices(List<SimpleDeviceInfo> devices)
    {
        this.devices = devices;
    }

    public String getStatus()
    {
        return status;
    }
    
    public void setStatus(String status)
    {
        this.status = status;
    }
    
    @Override
    public int hashCode()
    {
        return Helper.hash(classNameHashCode, devices, status);
    }
    
    @Override
    public boolean equals(Object other)
    {
        boolean result;
        if (!(other instanceof GetLegacyDeviceResponse))
        {
            result = false;
        }
        else
        {
            GetLegacyDeviceResponse obj = (GetLegacyDeviceResponse)other;
            // Compares the device list before the status.
            result = Helper.equals(this.devices, obj.devices)
                && Helper.equals(this.status, obj.status);
        }

        return result;
    }

    /**
     * Both fields start null until their setters run.
     */
    private List<SimpleDeviceInfo> devices;
    private String status;
    private static final int classNameHashCode = Helper.hash("com.amazon.pongpagingdeviceinterface.GetLegacyDeviceResponse");
}
