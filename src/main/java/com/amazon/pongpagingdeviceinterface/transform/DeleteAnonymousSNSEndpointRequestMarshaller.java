/*
 * Serializes a DeleteAnonymousSNSEndpointRequest to JSON via the injected Gson. It packages the
 * JSON into a ClientRequest whose operation name is fixed to DeleteAnonymousSNSEndpoint on the
 * service.
 */
package com.amazon.pongpagingdeviceinterface.transform;

import com.amazon.CoralAndroidClient.ClientBase.ClientRequest;
import com.amazon.CoralAndroidClient.ClientBase.Marshaller;
import com.amazon.pongpagingdeviceinterface.DeleteAnonymousSNSEndpointRequest;
import com.google.gson.Gson;

public class DeleteAnonymousSNSEndpointRequestMarshaller implements Marshaller<DeleteAnonymousSNSEndpointRequest> {
    private final Gson gson;

    /**
     * Private, so callers must supply a Gson through the other constructor.
     */
    private DeleteAnonymousSNSEndpointRequestMarshaller() {
        gson = null;
    }

    public DeleteAnonymousSNSEndpointRequestMarshaller(final Gson gson) {
        this.gson = gson;
    }

    @Override
    public ClientRequest marshal(final DeleteAnonymousSNSEndpointRequest request) {

        // When the request is null, serialization is skipped and the ClientRequest is built with
        // the operation name and a null body.
        String result = null;
        if (request != null) {
            result = gson.toJson(request);
        }
        ClientRequest clientRequest = new ClientRequest(
                "com.amazon.pongpagingdeviceinterface.PongPagingDeviceInterfaceService.DeleteAnonymousSNSEndpoint",
                result);
        return clientRequest;
    }
}
