/*
 * Mutable holder of an AccessToken, a string-to-string info map and a message string, usable as
 * ClientInput and ClientOutput; equals and hashCode cover all three fields.
 */
package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.ClientBase.ClientInput;
import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Helper;

import java.util.Map;

public class HeartbeatRequest implements ClientOutput, ClientInput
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
     * Returns the stored map itself, so entries the caller adds later become part of this
     * request's equality and hash.
     */
    public Map<String, String> getInfo()
    {
        return info;
    }
    
    public void setInfo(Map<String, String> info)
    {
        this.info = info;
    }

    public String getMessage()
    {
        return message;
    }
    
    public void setMessage(String message)
    {
        this.message = message;
    }
    
    @Override
    public int hashCode()
    {
        // Covers the same three fields as equals, plus the per-class constant.
        return Helper.hash(classNameHashCode, accessToken, info, message);
    }
    
    @Override
    public boolean equals(Object other)
    {
        boolean result;
        if (!(other instanceof HeartbeatRequest))
        {
            result = false;
        }
        else
        {
            HeartbeatRequest obj = (HeartbeatRequest)other;
            // Compares the token, then the info map, then the message, stopping at the first
            // mismatch.
            result = Helper.equals(this.accessToken, obj.accessToken)
                && Helper.equals(this.info, obj.info)
                && Helper.equals(this.message, obj.message);
        }

        return result;
    }

    private AccessToken accessToken;
    private Map<String, String> info;
    private String message;
    private static final int classNameHashCode = Helper.hash("com.amazon.pongpagingdeviceinterface.HeartbeatRequest");
}
