/*
 * Decodes reply bodies using the injected Gson. A success body maps to TwilioCallbackResponse. An
 * error body is classified by its "__type": types ending in AuthenticationException become
 * AuthenticationException with the body's message, and all others become CoralUnknownException
 * with the raw text. Unparseable JSON in either method surfaces as NativeException.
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

public class ProcessTwilioSMSCallbackActivityUnmarshaller implements Unmarshaller {
    /**
     * Used by UnmarshalOutput and assigned only by the public constructor.
     */
    private final Gson gson;

    /**
     * Private, so outside code must provide a Gson.
     */
    private ProcessTwilioSMSCallbackActivityUnmarshaller() {
        gson = null;
    }

    public ProcessTwilioSMSCallbackActivityUnmarshaller(final Gson gson) {
        this.gson = gson;
    }

    @Override
    public ClientOutput UnmarshalOutput(final String content)
            throws com.amazon.CoralAndroidClient.Exception.NativeException {
        try {
            // The body is bound by field name onto TwilioCallbackResponse and returned as a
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
            // getString throws JSONException if "__type" is missing, so such bodies end in
            // NativeException.
            String fullErrorType = exception.getString("__type");
            // Keeps its initial value when the body has no "message" key, so
            // AuthenticationException always receives a non-null message.
            String errorMessage = "";
            if (exception.has("message")) {
                errorMessage = exception.getString("message");
            }

            // Matching the suffix lets a qualified name such as "ns#AuthenticationException" still
            // map to the typed exception.
            if (fullErrorType.endsWith("AuthenticationException")) {
                return new AuthenticationException(errorMessage);
            } else {

                // Any other type falls back to a generic exception that carries the type and the
                // full raw body.
                return new CoralUnknownException(fullErrorType, content);
            }
        } catch (JSONException parseExc) {
            throw new com.amazon.CoralAndroidClient.Exception.NativeException(parseExc);
        }
    }
}
