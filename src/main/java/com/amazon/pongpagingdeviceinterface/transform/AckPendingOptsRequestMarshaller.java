/*
 * Serializes an AckPendingOptsRequest to JSON with the injected Gson. It wraps the JSON in a
 * ClientRequest whose operation name is fixed to the service's AckPendingOpts call.
 */
package com.amazon.pongpagingdeviceinterface.transform;

import com.amazon.CoralAndroidClient.ClientBase.ClientRequest;
import com.amazon.CoralAndroidClient.ClientBase.Marshaller;
import com.amazon.pongpagingdeviceinterface.AckPendingOptsRequest;
import com.google.gson.Gson;

public class AckPendingOptsRequestMarshaller implements Marshaller<AckPendingOptsRequest> {
    private final Gson gson;

    /**
     * Private, so instances come only from the constructor that takes a Gson.
     */
    private AckPendingOptsRequestMarshaller() {
        gson = null;
    }

    public AckPendingOptsRequestMarshaller(final Gson gson) {
        this.gson = gson;
    }

    @Override
    public ClientRequest marshal(final AckPendingOptsRequest request) {

        // A null request is not rejected: the ClientRequest is still built with the operation name
        // and a null body.
        String result = null;
        if (request != null) {
            result = gson.toJson(request);
        }
        ClientRequest clientRequest = new ClientRequest(
                "com.amazon.pongpagingdeviceinterface.PongPagingDeviceInterfaceService.AckPendingOpts",
                result);
        return clientRequest;
    }
}
