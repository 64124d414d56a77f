/*
 * Decodes JSON reply bodies with the injected Gson. A success body maps to VendorCallbackResponse.
 * An error body becomes AuthenticationException when its "__type" ends with that name, using the
 * body's "message", and otherwise becomes CoralUnknownException carrying the type and the raw
 * text. Malformed JSON in either method is rethrown as NativeException.
 */
package com.amazon.pongpagingdeviceinterface.transform;

import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Unmarshaller;
import com.amazon.CoralAndroidClient.Exception.CoralUnknownException;
import com.amazon.pongpagingdeviceinterface.AuthenticationException;
import com.amazon.pongpagingdeviceinterface.VendorCallbackResponse;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ProcessVendorCallbackActivityUnmarshaller implements Unmarshaller {
    /**
     * Used by UnmarshalOutput and set only through the public constructor.
     */
    private final Gson gson;

    /**
     * Private, so instances are created only with a caller's Gson.
     */
    private ProcessVendorCallbackActivityUnmarshaller() {
        gson = null;
    }

    public ProcessVendorCallbackActivityUnmarshaller(final Gson gson) {
        this.gson = gson;
    }

    @Override
    public ClientOutput UnmarshalOutput(final String content)
            throws com.amazon.CoralAndroidClient.Exception.NativeException {
        try {
            // The success JSON is bound onto VendorCallbackResponse by field name and returned as
            // a ClientOutput.
            VendorCallbackResponse result = gson.fromJson(content, VendorCallbackResponse.class);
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
            // getString throws JSONException when "__type" is absent, and that ends in
            // NativeException below.
            String fullErrorType = exception.getString("__type");
            // Keeps its initial value if the body has no "message", so AuthenticationException
            // receives a non-null string.
            String errorMessage = "";
            if (exception.has("message")) {
                errorMessage = exception.getString("message");
            }

            // A suffix test, so a namespaced type such as "svc#AuthenticationException" matches.
            if (fullErrorType.endsWith("AuthenticationException")) {
                return new AuthenticationException(errorMessage);
            } else {

                // Any other error type keeps the type string and the whole raw body in a generic
                // exception.
                return new CoralUnknownException(fullErrorType, content);
            }
        } catch (JSONException parseExc) {
            throw new com.amazon.CoralAndroidClient.Exception.NativeException(parseExc);
        }
    }
}
