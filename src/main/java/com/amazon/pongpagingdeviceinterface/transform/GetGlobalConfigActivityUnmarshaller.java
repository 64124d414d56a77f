/*
 * Decodes JSON reply bodies using the injected Gson. A success body becomes a
 * GetUpdateStringResponse. An error body becomes a CoralUnknownException holding its "__type"
 * value and the raw content. Malformed JSON in either path is reported as NativeException.
 */
package com.amazon.pongpagingdeviceinterface.transform;

import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Unmarshaller;
import com.amazon.CoralAndroidClient.Exception.CoralUnknownException;
import com.amazon.pongpagingdeviceinterface.GetUpdateStringResponse;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class GetGlobalConfigActivityUnmarshaller implements Unmarshaller {
    /**
     * Read by UnmarshalOutput; only the public constructor assigns it.
     */
    private final Gson gson;

    /**
     * Private, so every instance is created with a caller-supplied Gson.
     */
    private GetGlobalConfigActivityUnmarshaller() {
        gson = null;
    }

    public GetGlobalConfigActivityUnmarshaller(final Gson gson) {
        this.gson = gson;
    }

    @Override
    public ClientOutput UnmarshalOutput(final String content)
            throws com.amazon.CoralAndroidClient.Exception.NativeException {
        try {
            // The success body maps onto GetUpdateStringResponse by field name, and the object is
            // returned as a ClientOutput.
            GetUpdateStringResponse result = gson.fromJson(content, GetUpdateStringResponse.class);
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
            // If "__type" is missing, getString throws JSONException and the method ends in
            // NativeException.
            String fullErrorType = exception.getString("__type");
            if (exception.has("message")) {
                exception.getString("message");
            }

            // The error type is paired with the whole raw body.
            return new CoralUnknownException(fullErrorType, content);
        } catch (JSONException parseExc) {
            throw new com.amazon.CoralAndroidClient.Exception.NativeException(parseExc);
        }
    }
}
