package com.amazon.pongpagingdeviceinterface.transform;

import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Unmarshaller;
import com.amazon.CoralAndroidClient.Exception.CoralException;
import com.amazon.CoralAndroidClient.Exception.CoralUnknownException;
import com.amazon.CoralAndroidClient.Exception.NativeException;
import com.amazon.pongpagingdeviceinterface.TelecomGenericCallResponse;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Decodes TelecomGenericCall replies: success bodies into TelecomGenericCallResponse, error bodies
 * into CoralUnknownException.
 */
public class TelecomGenericCallActivityUnmarshaller implements Unmarshaller
{
    private final Gson gson;

    /**
     * Leaves gson null, so only the public constructor gives a usable instance.
     */
    private TelecomGenericCallActivityUnmarshaller()
    {
        gson = null;
    }

    public TelecomGenericCallActivityUnmarshaller(Gson gson)
    {
        this.gson = gson;
    }

    /**
     * Unmarshall the output from jsonString.
     *
     * @param jsonString
     *            the json string
     * @return clientOutput ClientOutput the client output object
     */
    @Override
    public ClientOutput UnmarshalOutput(String jsonString) throws NativeException
    {
        ClientOutput clientOutput = null;
        // Any failure while parsing, checked or not, reaches the caller as NativeException.
        try
        {
            // use gson to unmarshal the string
            clientOutput = gson.fromJson(jsonString, TelecomGenericCallResponse.class);
        }
        catch (Exception e)
        {
            throw new NativeException(e);
        }
        return clientOutput;
    }

    /**
     * This method unmarshall the err message which in coral error format (as
     * below) and looks for the err type and msg and returns back the
     * appropriate exception
     * {"__type":"command#ErrorType","message":"ErrorMessage"}
     */
    @Override
    public CoralException UnmarshalException(String jsonString) throws NativeException
    {
        CoralException coralCommandException = null;

        try
        {
            JSONObject jsonobj = new JSONObject(jsonString);
            // A body that is not a JSON object, or has no "__type", throws here and becomes
            // NativeException, not a CoralException.
            String errType = jsonobj.getString("__type");
            String errMsg = null;
            if (jsonobj.has("message"))
            {
                errMsg = jsonobj.getString("message");
            }
            // The raw body is passed whole, so the message text travels inside it.
            coralCommandException = new CoralUnknownException(errType, jsonString);

        }
        catch (JSONException e)
        {
            throw new NativeException(e);
        }
        return coralCommandException;

    }

}
