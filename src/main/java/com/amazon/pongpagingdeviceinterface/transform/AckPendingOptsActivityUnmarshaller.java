/*
 * Converts JSON reply bodies into client objects using the injected Gson. UnmarshalOutput maps a
 * success body onto DapiResponse. UnmarshalException turns an error body into a
 * CoralUnknownException built from its "__type" value. Both methods report parse failures as
 * NativeException.
 */
package com.amazon.pongpagingdeviceinterface.transform;

import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Unmarshaller;
import com.amazon.CoralAndroidClient.Exception.CoralUnknownException;
import com.amazon.pongpagingdeviceinterface.DapiResponse;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class AckPendingOptsActivityUnmarshaller implements Unmarshaller {
    /**
     * Used by both methods and set only by the public constructor.
     */
    private final Gson gson;

    /**
     * Private, so outside code can create instances only through the Gson constructor.
     */
    private AckPendingOptsActivityUnmarshaller() {
        gson = null;
    }

    public AckPendingOptsActivityUnmarshaller(final Gson gson) {
        this.gson = gson;
    }

    @Override
    public ClientOutput UnmarshalOutput(final String content)
            throws com.amazon.CoralAndroidClient.Exception.NativeException {
        try {
            // Gson fills DapiResponse fields by name from the JSON, and the result is returned as
            // a ClientOutput.
            DapiResponse result = gson.fromJson(content, DapiResponse.class);
            return result;
        } catch (Exception e) {
            throw new com.amazon.CoralAndroidClient.Exception.NativeException(e);
        }
    }

    @Override
    public com.amazon.CoralAndroidClient.Exception.CoralException UnmarshalException(final String content)
            throws com.amazon.CoralAndroidClient.Exception.NativeException {
        try {
            JSONObject exception = new JSONObject(content);
            // getString throws JSONException when "__type" is missing, so such a body ends in
            // NativeException below.
            String fullErrorType = exception.getString("__type");
            if (exception.has("message")) {
                exception.getString("message");
            }

            // The error type and the whole raw body both go into the exception.
            return new CoralUnknownException(fullErrorType, content);
        } catch (JSONException parseExc) {
            throw new com.amazon.CoralAndroidClient.Exception.NativeException(parseExc);
        }
    }
}
