/*
 * Mutable holder pairing a nested DapiResponse with an update string, usable as ClientInput and
 * ClientOutput; equality and hashing cover both fields.
 */
package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.ClientBase.ClientInput;
import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Helper;

public class GetUpdateStringResponse implements ClientOutput, ClientInput
{
    public DapiResponse getDapiResponse()
    {
        return dapiResponse;
    }
    
    public void setDapiResponse(DapiResponse dapiResponse)
    {
        this.dapiResponse = dapiResponse;
    }

    public String getUpdateString()
    {
        return updateString;
    }
    
    public void setUpdateString(String updateString)
    {
        this.updateString = updateString;
    }
    
    @Override
    public int hashCode()
    {
        // Hashes the nested response and the string together with this class's constant.
        return Helper.hash(classNameHashCode, dapiResponse, updateString);
    }
    
    @Override
    public boolean equals(Object other)
    {
        boolean result;
        if (!(other instanceof GetUpdateStringResponse))
        {
            result = false;
        }
        else
        {
            GetUpdateStringResponse obj = (GetUpdateStringResponse)other;
            // Compares the nested response first, then the string.
            result = Helper.equals(this.dapiResponse, obj.dapiResponse)
                && Helper.equals(this.updateString, obj.updateString);
        }

        return result;
    }

    private DapiResponse dapiResponse;
    /**
     * Null until setUpdateString runs; this class does not inspect the text.
     */
    private String updateString;
    private static final int classNameHashCode = Helper.hash("com.amazon.pongpagingdeviceinterface.GetUpdateStringResponse");
}
