/*
 * Mutable holder of an AccessToken, an integer operation code and a status string; other holders
 * here nest it as their dapiResponse field. equals and hashCode cover all three fields.
 */
package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.ClientBase.ClientInput;
import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Helper;

public class DapiResponse implements ClientOutput, ClientInput
{
    public AccessToken getAccessToken()
    {
        return accessToken;
    }
    
    public void setAccessToken(AccessToken accessToken)
    {
        this.accessToken = accessToken;
    }

    public int getOpsCode()
    {
        return opsCode;
    }
    
    public void setOpsCode(int opsCode)
    {
        this.opsCode = opsCode;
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
        // opsCode is boxed when passed to Helper.hash together with the token and the status.
        return Helper.hash(classNameHashCode, accessToken, opsCode, status);
    }
    
    @Override
    public boolean equals(Object other)
    {
        boolean result;
        if (!(other instanceof DapiResponse))
        {
            result = false;
        }
        else
        {
            DapiResponse obj = (DapiResponse)other;
            // Short-circuits: the token is compared first, then the code, then the status.
            result = Helper.equals(this.accessToken, obj.accessToken)
                && Helper.equals(this.opsCode, obj.opsCode)
                && Helper.equals(this.status, obj.status);
        }

        return result;
    }

    private AccessToken accessToken;
    /**
     * A primitive, so it reads 0 until set, unlike the two reference fields, which start null.
     */
    private int opsCode;
    private String status;
    private static final int classNameHashCode = Helper.hash("com.amazon.pongpagingdeviceinterface.DapiResponse");
}
