/*
 * Holds a single status string; equality and hashing rest on it alone.
 */
package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.ClientBase.ClientInput;
import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Helper;

/**
 * The reply returned to the vendor.
 */
public class VendorCallbackResponse implements ClientOutput, ClientInput
{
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
        // Class-name constant plus status.
        return Helper.hash(classNameHashCode, status);
    }

    @Override
    public boolean equals(Object other)
    {
        boolean result;
        // Rejects null and other types, even ones that also hold just a status, such as
        // WipeDeviceResponse.
        if (!(other instanceof VendorCallbackResponse))
        {
            result = false;
        }
        else
        {
            VendorCallbackResponse obj = (VendorCallbackResponse)other;
            result = Helper.equals(this.status, obj.status);
        }

        return result;
    }

    private String status;
    private static final int classNameHashCode = Helper.hash("com.amazon.pongpagingdeviceinterface.VendorCallbackResponse");
}
