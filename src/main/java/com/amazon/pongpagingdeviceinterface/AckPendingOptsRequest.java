/*
 * Mutable holder pairing an AccessToken with a list of PendingOpt entries, usable as both a
 * ClientInput and a ClientOutput; equality and hashing cover exactly these two fields.
 */
package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.ClientBase.ClientInput;
import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Helper;

import java.util.List;

public class AckPendingOptsRequest implements ClientOutput, ClientInput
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
     * Returns the stored list itself, not a copy, so edits by the caller change this object's
     * equality and hash code.
     */
    public List<PendingOpt> getPendingOpts()
    {
        return pendingOpts;
    }
    
    public void setPendingOpts(List<PendingOpt> pendingOpts)
    {
        this.pendingOpts = pendingOpts;
    }
    
    @Override
    public int hashCode()
    {
        // Mixes the per-class constant in with both fields, so instances of other classes holding
        // the same values give Helper.hash a different input.
        return Helper.hash(classNameHashCode, accessToken, pendingOpts);
    }
    
    @Override
    public boolean equals(Object other)
    {
        boolean result;
        // instanceof is false for null, so null never equals an instance.
        if (!(other instanceof AckPendingOptsRequest))
        {
            result = false;
        }
        else
        {
            AckPendingOptsRequest obj = (AckPendingOptsRequest)other;
            result = Helper.equals(this.accessToken, obj.accessToken)
                && Helper.equals(this.pendingOpts, obj.pendingOpts);
        }

        return result;
    }

    private AccessToken accessToken;
    private List<PendingOpt> pendingOpts;
    private static final int classNameHashCode = Helper.hash("com.amazon.pongpagingdeviceinterface.AckPendingOptsRequest");
}
