/*
 * Serializes a HeartbeatRequest to JSON via the injected Gson. It wraps the JSON in a
 * ClientRequest carrying the service's fixed Heartbeat operation name.
 */
package com.amazon.pongpagingdeviceinterface.transform;

import com.amazon.CoralAndroidClient.ClientBase.ClientRequest;
import com.amazon.CoralAndroidClient.ClientBase.Marshaller;
import com.amazon.pongpagingdeviceinterface.HeartbeatRequest;
import com.google.gson.Gson;

public class HeartbeatRequestMarshaller implements Marshaller<HeartbeatRequest> {
    private final Gson gson;

    /**
     * Private, so the Gson constructor is the only way to create one.
     */
    private HeartbeatRequestMarshaller() {
        gson = null;
    }

    public HeartbeatRequestMarshaller(final Gson gson) {
        this.gson = gson;
    }

    @Override
    public ClientRequest marshal(final HeartbeatRequest request) {

        // A null request yields a ClientRequest with the operation name and a null body instead of
        // an error.
        String result = null;
        if (request != null) {
            result = gson.toJson(request);
        }
        ClientRequest clientRequest = new ClientRequest(
                "com.amazon.pongpagingdeviceinterface.PongPagingDeviceInterfaceService.Heartbeat",
                result);
        return clientRequest;
    }
}
