/*
 * Serializes a DapiRequest to JSON through the injected Gson. It wraps the JSON in a ClientRequest
 * targeting the operation name hard-coded in marshal, which ends in GetUpdateLink.
 */
package com.amazon.pongpagingdeviceinterface.transform;

import com.amazon.CoralAndroidClient.ClientBase.ClientRequest;
import com.amazon.CoralAndroidClient.ClientBase.Marshaller;
import com.amazon.pongpagingdeviceinterface.DapiRequest;
import com.google.gson.Gson;

public class DapiRequestMarshaller implements Marshaller<DapiRequest> {
    private final Gson gson;

    /**
     * Private, so only the Gson-taking constructor can create instances.
     */
    private DapiRequestMarshaller() {
        gson = null;
    }

    public DapiRequestMarshaller(final Gson gson) {
        this.gson = gson;
    }

    @Override
    public ClientRequest marshal(final DapiRequest request) {

        // With a null request the body stays null, and the ClientRequest still carries the
        // operation name.
        String result = null;
        if (request != null) {
            result = gson.toJson(request);
        }
        ClientRequest clientRequest = new ClientRequest(
                "com.amazon.pongpagingdeviceinterface.PongPagingDeviceInterfaceService.GetUpdateLink",
                result);
        return clientRequest;
    }
}
