/*
 * Maps JSON reply bodies to client objects with the injected Gson. Success bodies become
 * DownloadResponse. Error bodies become CoralUnknownException instances built from their "__type"
 * and raw text. Parse failures in both methods are rethrown as NativeException.
 */
package com.amazon.pongpagingdeviceinterface.transform;

import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Unmarshaller;
import com.amazon.CoralAndroidClient.Exception.CoralUnknownException;
import com.amazon.pongpagingdeviceinterface.DownloadResponse;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadPongActivityUnmarshaller implements Unmarshaller {
    /**
     * Used by UnmarshalOutput and set only by the public constructor.
     */
    private final Gson gson;

    /**
     * Private, so outside code builds instances only with a Gson.
     */
    private DownloadPongActivityUnmarshaller() {
        gson = null;
    }

    public DownloadPongActivityUnmarshaller(final Gson gson) {
        this.gson = gson;
    }

    @Override
    public ClientOutput UnmarshalOutput(final String content)
            throws com.amazon.CoralAndroidClient.Exception.NativeException {
        try {
            // Gson binds JSON keys to DownloadResponse fields by name and returns the object as a
            // ClientOutput.
            DownloadResponse result = gson.fromJson(content, DownloadResponse.class);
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
            // getString throws when "__type" is absent, which the catch below converts to
            // NativeException.
            String fullErrorType = exception.getString("__type");
            if (exception.has("message")) {
                exception.getString("message");
            }

            // The error type and the unmodified body both go into the exception.
            return new CoralUnknownException(fullErrorType, content);
        } catch (JSONException parseExc) {
            throw new com.amazon.CoralAndroidClient.Exception.NativeException(parseExc);
        }
    }
}
