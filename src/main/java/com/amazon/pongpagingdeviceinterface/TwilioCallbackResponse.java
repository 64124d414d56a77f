/*
 * Holds one reply string; equality and hashing use only that string.
 */
package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.ClientBase.ClientInput;
import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Helper;

/**
 * The reply body returned to Twilio.
 */
public class TwilioCallbackResponse implements ClientOutput, ClientInput
{
    public String getResponse()
    {
        return response;
    }

    public void setResponse(String response)
    {
        this.response = response;
    }

    @Override
    public int hashCode()
    {
        // Class-name constant plus the single field.
        return Helper.hash(classNameHashCode, response);
    }

    @Override
    public boolean equals(Object other)
    {
        boolean result;
        // Rejects null and other types before comparing the response.
        if (!(other instanceof TwilioCallbackResponse))
        {
            result = false;
        }
        else
        {
            TwilioCallbackResponse obj = (TwilioCallbackResponse)other;
            result = Helper.equals(this.response, obj.response);
        }

        return result;
    }

    private String response;
    private static final int classNameHashCode = Helper.hash("com.amazon.pongpagingdeviceinterface.TwilioCallbackResponse");
}
