/*
 * Holds a callback's form parameters as a string map together with its signature; both are
 * compared and hashed together.
 */
package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.ClientBase.ClientInput;
import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Helper;

import java.util.Map;

/**
 * A Twilio SMS or voice callback: its signature and form parameters.
 */
public class TwilioCallbackRequest implements ClientOutput, ClientInput
{
    public Map<String, String> getParameters()
    {
        return parameters;
    }

    public void setParameters(Map<String, String> parameters)
    {
        // Keeps the caller's map itself, not a copy, so later changes to that map show through the
        // getter, equals and hashCode.
        this.parameters = parameters;
    }

    public String getSignature()
    {
        return signature;
    }

    public void setSignature(String signature)
    {
        this.signature = signature;
    }

    @Override
    public int hashCode()
    {
        // The map's contents feed the hash, so editing the map after the request is used as a key
        // changes it.
        return Helper.hash(classNameHashCode, parameters, signature);
    }

    @Override
    public boolean equals(Object other)
    {
        boolean result;
        // null and other types give false.
        if (!(other instanceof TwilioCallbackRequest))
        {
            result = false;
        }
        else
        {
            TwilioCallbackRequest obj = (TwilioCallbackRequest)other;
            result = Helper.equals(this.parameters, obj.parameters)
                && Helper.equals(this.signature, obj.signature);
        }

        return result;
    }

    private Map<String, String> parameters;
    private String signature;
    private static final int classNameHashCode = Helper.hash("com.amazon.pongpagingdeviceinterface.TwilioCallbackRequest");
}
