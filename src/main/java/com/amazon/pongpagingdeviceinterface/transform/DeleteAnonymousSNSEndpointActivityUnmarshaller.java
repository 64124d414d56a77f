/*
 * Decodes reply bodies with the injected Gson. A success body becomes a
 * DeleteAnonymousSNSEndpointResponse. An error body becomes a CoralUnknownException carrying its
 * "__type" value and the raw text. Malformed input in either method surfaces as NativeException.
 */
package com.amazon.pongpagingdeviceinterface.transform;

import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Unmarshaller;
import com.amazon.CoralAndroidClient.Exception.CoralUnknownException;
import com.amazon.pongpagingdeviceinterface.DeleteAnonymousSNSEndpointResponse;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteAnonymousSNSEndpointActivityUnmarshaller implements Unmarshaller {
    /**
     * Read by UnmarshalOutput and assigned only through the public constructor.
     */
    private final Gson gson;

    /**
     * Private, which leaves the Gson constructor as the only way to build an instance.
     */
    private DeleteAnonymousSNSEndpointActivityUnmarshaller() {
        gson = null;
    }

    public DeleteAnonymousSNSEndpointActivityUnmarshaller(final Gson gson) {
        this.gson = gson;
    }

    @Override
    public ClientOutput UnmarshalOutput(final String content)
            throws com.amazon.CoralAndroidClient.Exception.NativeException {
        try {

            // Fields are matched to JSON keys by name; the response object is returned as a
            // ClientOutput.
            DeleteAnonymousSNSEndpointResponse result = gson.fromJson(content, DeleteAnonymousSNSEndpointResponse.class);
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
            // A body without "__type" makes getString throw, and the catch turns that into
            // NativeException.
            String fullErrorType = exception.getString("__type");
            if (exception.has("message")) {
                exception.getString("message");
            }

            // Passes the full raw content along with the error type.
            return new CoralUnknownException(fullErrorType, content);
        } catch (JSONException parseExc) {
            throw new com.amazon.CoralAndroidClient.Exception.NativeException(parseExc);
        }
    }
}
