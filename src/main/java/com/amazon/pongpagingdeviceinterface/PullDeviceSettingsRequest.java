/*
 * Mutable holder of an AccessToken and a Boolean all-owned-devices flag, usable as ClientInput and
 * ClientOutput; equality and hashing cover both fields.
 */
package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.ClientBase.ClientInput;
import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Helper;

public class PullDeviceSettingsRequest implements ClientOutput, ClientInput
{
    public AccessToken getAccessToken()
    {
        return accessToken;
    }
    
    public void setAccessToken(AccessToken accessToken)
    {
        this.accessToken = accessToken;
    }

    /**
     * Returns the boxed Boolean, which is null until set; unboxing it straight into a boolean
     * would throw NullPointerException.
     */
    public Boolean isAllOwnedDevices()
    {
        return allOwnedDevices;
    }
    
    public void setAllOwnedDevices(Boolean allOwnedDevices)
    {
        this.allOwnedDevices = allOwnedDevices;
    }
    
    @Override
    public int hashCode()
    {
        return Helper.hash(classNameHashCode, accessToken, allOwnedDevices);
    }
    
    @Override
    public boolean equals(Object other)
    {
        boolean result;
        if (!(other instanceof PullDeviceSettingsRequest))
        {
            result = false;
        }
        else
        {
            PullDeviceSettingsRequest obj = (PullDeviceSettingsRequest)other;
            // Compares the token, then the flag.
            result = Helper.equals(this.accessToken, obj.accessToken)
                && Helper.equals(this.allOwnedDevices, obj.allOwnedDevices);
        }

        return result;
    }

    private AccessToken accessToken;
    /**
     * Boxed, so it has three states: true, false and unset (null).
     */
    private Boolean allOwnedDevices;
    private static final int classNameHashCode = Helper.hash("com.amazon.pongpagingdeviceinterface.PullDeviceSettingsRequest");
}
