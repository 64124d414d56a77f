package com.amazon.pongpagingdeviceinterface.transform;

import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Unmarshaller;
import com.amazon.CoralAndroidClient.Exception.CoralException;
import com.amazon.CoralAndroidClient.Exception.CoralUnknownException;
import com.amazon.CoralAndroidClient.Exception.NativeException;
import com.amazon.pongpagingdeviceinterface.DeviceSettingsResponse;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts bodies returned by the PullDeviceSettings operation: success bodies become
 * DeviceSettingsResponse, error bodies become CoralUnknownException.
 */
public class PullDeviceSettingsActivityUnmarshaller implements Unmarshaller {

    private final Gson gson;

    /**
     * Private default constructor to prevent instantiation without client's gson instance.
     */
    @SuppressWarnings("unused")
    private PullDeviceSettingsActivityUnmarshaller() {
        // A final field must be assigned in every constructor. This null is never replaced
        // afterwards.
        this.gson = null;
    }

    /**
     * Constructs an unmarshaller with the client's gson instance.
     *
     * @param gson the gson
     */
    public PullDeviceSettingsActivityUnmarshaller(Gson gson) {
        // Use the client's gson
        this.gson = gson;
    }

    /**
     * Every exception from Gson is wrapped in NativeException, including one caused by a null
     * Gson.
     */
    @Override
    public ClientOutput UnmarshalOutput(String body) throws NativeException {
        try {
            // Unmarshal activity's return type
            DeviceSettingsResponse output = gson.fromJson(body, DeviceSettingsResponse.class);
            // Gson returns null for a null or empty body, so callers may receive null.
            return output;

        } catch (Exception e) {
            throw new NativeException(e);
        }
    }

    @Override
    public CoralException UnmarshalException(String body) throws NativeException {
        try {
            JSONObject jsonException = new JSONObject(body);
            // If "__type" is missing, a JSONException is thrown and is reported as
            // NativeException.
            String __type = jsonException.getString("__type");
            // The message is read but not used
            if (jsonException.has("message")) {
                jsonException.getString("message");
            }

            // Every error is reported as a generic unknown exception
            return new CoralUnknownException(__type, body);

        } catch (JSONException e) {
            // Only JSONException is wrapped here. Other runtime exceptions propagate unchanged.
            throw new NativeException(e);
        } 
    }
}
