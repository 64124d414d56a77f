/*
 * Mutable holder of two strings, a platform name and an endpoint value, usable as ClientInput and
 * ClientOutput; unlike most holders here it carries no AccessToken. Equality and hashing use both
 * strings.
 */
package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.ClientBase.ClientInput;
import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Helper;

public class DeleteAnonymousSNSEndpointRequest implements ClientOutput, ClientInput
{
    public String getPlatform()
    {
        return platform;
    }
    
    public void setPlatform(String platform)
    {
        this.platform = platform;
    }

    public String getSnsEndpoint()
    {
        return snsEndpoint;
    }
    
    public void setSnsEndpoint(String snsEndpoint)
    {
        this.snsEndpoint = snsEndpoint;
    }
    
    @Override
    public int hashCode()
    {
        // The per-class constant keeps this hash input apart from other holders that also hash a
        // platform string.
        return Helper.hash(classNameHashCode, platform, snsEndpoint);
    }
    
    @Override
    public boolean equals(Object other)
    {
        boolean result;
        if (!(other instanceof DeleteAnonymousSNSEndpointRequest))
        {
            result = false;
        }
        else
        {
            DeleteAnonymousSNSEndpointRequest obj = (DeleteAnonymousSNSEndpointRequest)other;
            result = Helper.equals(this.platform, obj.platform)
                && Helper.equals(this.snsEndpoint, obj.snsEndpoint);
        }

        return result;
    }

    private String platform;
    /**
     * Both fields stay null until their setters run.
     */
    private String snsEndpoint;
    private static final int classNameHashCode = Helper.hash("com.amazon.pongpagingdeviceinterface.DeleteAnonymousSNSEndpointRequest");
}
