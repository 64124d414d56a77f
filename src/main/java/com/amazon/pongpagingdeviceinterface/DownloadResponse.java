/*
 * Mutable holder with a single redirect path string, usable as ClientInput and ClientOutput;
 * equality and hashing depend on that string alone.
 */
package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.ClientBase.ClientInput;
import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Helper;

public class DownloadResponse implements ClientOutput, ClientInput
{
    public String getRedirectPath()
    {
        return redirectPath;
    }
    
    public void setRedirectPath(String redirectPath)
    {
        this.redirectPath = redirectPath;
    }
    
    @Override
    public int hashCode()
    {
        return Helper.hash(classNameHashCode, redirectPath);
    }
    
    @Override
    public boolean equals(Object other)
    {
        boolean result;
        if (!(other instanceof DownloadResponse))
        {
            result = false;
        }
        else
        {
            DownloadResponse obj = (DownloadResponse)other;
            // Two instances are equal exactly when Helper.equals judges their paths equal.
            result = Helper.equals(this.redirectPath, obj.redirectPath);
        }

        return result;
    }

    /**
     * Null until setRedirectPath is called.
     */
    private String redirectPath;
    private static final int classNameHashCode = Helper.hash("com.amazon.pongpagingdeviceinterface.DownloadResponse");
}
