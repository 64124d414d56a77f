/*
 * Holds a vendor name with its payload as one unparsed string; both are set independently and used
 * together by equals and hashCode.
 */
package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.ClientBase.ClientInput;
import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Helper;

/**
 * A delivery vendor's callback: the vendor name and its raw payload.
 */
public class VendorCallbackRequest implements ClientOutput, ClientInput
{
    public String getPayload()
    {
        return payload;
    }

    public void setPayload(String payload)
    {
        this.payload = payload;
    }

    public String getVendor()
    {
        return vendor;
    }

    public void setVendor(String vendor)
    {
        this.vendor = vendor;
    }

    @Override
    public int hashCode()
    {
        // Payload is hashed before vendor, matching the field order below.
        return Helper.hash(classNameHashCode, payload, vendor);
    }

    @Override
    public boolean equals(Object other)
    {
        boolean result;
        // null gives false.
        if (!(other instanceof VendorCallbackRequest))
        {
            result = false;
        }
        else
        {
            VendorCallbackRequest obj = (VendorCallbackRequest)other;
            result = Helper.equals(this.payload, obj.payload)
                && Helper.equals(this.vendor, obj.vendor);
        }

        return result;
    }

    private String payload;
    private String vendor;
    private static final int classNameHashCode = Helper.hash("com.amazon.pongpagingdeviceinterface.VendorCallbackRequest");
}
