/*
 * Converts JSON replies with the injected Gson. A success body becomes a TwilioCallbackResponse.
 * An error body is split on its "__type": a name ending in AuthenticationException yields
 * AuthenticationException with the body's message, and anything else yields CoralUnknownException
 * with the raw content. JSON parse failures in both methods become NativeException.
 */
package com.amazon.pongpagingdeviceinterface.transform;

import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Unmarshaller;
import com.amazon.CoralAndroidClient.Exception.CoralUnknownException;
import com.amazon.pongpagingdeviceinterface.AuthenticationException;
import com.amazon.pongpagingdeviceinterface.TwilioCallbackResponse;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ProcessTwilioVoiceCallbackActivityUnmarshaller implements Unmarshaller {
    /**
     * Read by UnmarshalOutput and set only by the constructor that takes a Gson.
     */
    private final Gson gson;

    /**
     * Private, leaving no way to build an instance from outside without a Gson.
     */
    private ProcessTwilioVoiceCallbackActivityUnmarshaller() {
        gson = null;
    }

    public ProcessTwilioVoiceCallbackActivityUnmarshaller(final Gson gson) {
        this.gson = gson;
    }

    @Override
    public ClientOutput UnmarshalOutput(final String content)
            throws com.amazon.CoralAndroidClient.Exception.NativeException {
        try {
            // Gson binds JSON keys to TwilioCallbackResponse fields and returns the object as a
            // ClientOutput.
            TwilioCallbackResponse result = gson.fromJson(content, TwilioCallbackResponse.class);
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
            // A body lacking "__type" makes getString throw JSONException, which is caught below.
            String fullErrorType = exception.getString("__type");
            // Stays at this initial value unless a "message" key is present, so the typed
            // exception never gets null.
            String errorMessage = "";
            if (exception.has("message")) {
                errorMessage = exception.getString("message");
            }

            // Suffix matching ignores any namespace prefix, so "pkg#AuthenticationException" still
            // selects this branch.
            if (fullErrorType.endsWith("AuthenticationException")) {
                return new AuthenticationException(errorMessage);
            } else {

                // Unrecognised types keep both the type string and the full body in a generic
                // exception.
                return new CoralUnknownException(fullErrorType, content);
            }
        } catch (JSONException parseExc) {
            throw new com.amazon.CoralAndroidClient.Exception.NativeException(parseExc);
        }
    }
}
