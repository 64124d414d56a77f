/*
 * Mutable holder with a single platform string, usable as ClientInput and ClientOutput; equality
 * and hashing depend on that string alone.
 */
package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.ClientBase.ClientInput;
import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Helper;

public class GetLegacyDeviceRequest implements ClientOutput, ClientInput
{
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
        // The class constant keeps this hash input apart from other one-string holders such as
        // DownloadResponse.
        return Helper.hash(classNameHashCode, platform);
    }
    
    @Override
    public boolean equals(Object other)
    {
        boolean result;
        if (!(other instanceof GetLegacyDeviceRequest))
        {
            result = false;
        }
        else
        {
            GetLegacyDeviceRequest obj = (GetLegacyDeviceRequest)other;
            // Only the platform is compared.
            result = Helper.equals(this.platform, obj.platform);
        }

        return result;
    }

    private String platform;
    private static final int classNameHashCode = Helper.hash("com.amazon.pongpagingdeviceinterface.GetLegacyDeviceRequest");
}
