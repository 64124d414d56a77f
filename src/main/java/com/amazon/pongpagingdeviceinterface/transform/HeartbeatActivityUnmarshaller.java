/*
 * Maps JSON replies to client objects with the injected Gson. A success body becomes a
 * DapiResponse. An error body becomes a CoralUnknownException holding its "__type" and raw text.
 * Parse errors in either method are rethrown as NativeException.
 */
package com.amazon.pongpagingdeviceinterface.transform;

import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Unmarshaller;
import com.amazon.CoralAndroidClient.Exception.CoralUnknownException;
import com.amazon.pongpagingdeviceinterface.DapiResponse;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class HeartbeatActivityUnmarshaller implements Unmarshaller {
    /**
     * Used by UnmarshalOutput and set only through the public constructor.
     */
    private final Gson gson;

    /**
     * Private, so instances exist only with a supplied Gson.
     */
    private HeartbeatActivityUnmarshaller() {
        gson = null;
    }

    public HeartbeatActivityUnmarshaller(final Gson gson) {
        this.gson = gson;
    }

    @Override
    public ClientOutput UnmarshalOutput(final String content)
            throws com.amazon.CoralAndroidClient.Exception.NativeException {
        try {
            // Gson fills DapiResponse from the JSON by field name; the object is returned as a
            // ClientOutput.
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
            // Without a "__type" key getString throws, and the catch below reports it as
            // NativeException.
            String fullErrorType = exception.getString("__type");
            if (exception.has("message")) {
                exception.getString("message");
            }

            // The whole raw body travels with the error type.
            return new CoralUnknownException(fullErrorType, content);
        } catch (JSONException parseExc) {
            throw new com.amazon.CoralAndroidClient.Exception.NativeException(parseExc);
        }
    }
}
