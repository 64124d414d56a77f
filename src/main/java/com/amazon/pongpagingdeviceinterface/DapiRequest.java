/*
 * Mutable holder pairing an AccessToken with a map from operation keys to status strings, usable
 * as ClientInput and ClientOutput; equals and hashCode both cover exactly these two fields.
 */
package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.ClientBase.ClientInput;
import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Helper;

import java.util.Map;

public class DapiRequest implements ClientOutput, ClientInput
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
     * Returns the live map reference, so entries changed by the caller alter this request's
     * equality and hash; avoid that while it sits in a hash-based collection.
     */
    public Map<String, String> getOperationStatusMap()
    {
        return operationStatusMap;
    }
    
    public void setOperationStatusMap(Map<String, String> operationStatusMap)
    {
        this.operationStatusMap = operationStatusMap;
    }
    
    @Override
    public int hashCode()
    {
        // The class-name hash goes in first, so instances of other generated types with equal
        // values hash from a different input.
        return Helper.hash(classNameHashCode, accessToken, operationStatusMap);
    }
    
    @Override
    public boolean equals(Object other)
    {
        boolean result;
        if (!(other instanceof DapiRequest))
        {
            result = false;
        }
        else
        {
            DapiRequest obj = (DapiRequest)other;
            // Compares the token first and stops there if it differs.
            result = Helper.equals(this.accessToken, obj.accessToken)
                && Helper.equals(this.operationStatusMap, obj.operationStatusMap);
        }

        return result;
    }

    private AccessToken accessToken;
    private Map<String, String> operationStatusMap;
    private static final int classNameHashCode = Helper.hash("com.amazon.pongpagingdeviceinterface.DapiRequest");
}
