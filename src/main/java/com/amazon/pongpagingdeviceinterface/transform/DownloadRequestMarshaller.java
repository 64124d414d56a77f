/*
 * Serializes a DownloadRequest to JSON via the injected Gson. It wraps the JSON in a ClientRequest
 * bound to the service's DownloadPong operation name.
 */
package com.amazon.pongpagingdeviceinterface.transform;

import com.amazon.CoralAndroidClient.ClientBase.ClientRequest;
import com.amazon.CoralAndroidClient.ClientBase.Marshaller;
import com.amazon.pongpagingdeviceinterface.DownloadRequest;
import com.google.gson.Gson;

public class DownloadRequestMarshaller implements Marshaller<DownloadRequest> {
    private final Gson gson;

    /**
     * Private, leaving the Gson constructor as the only public way to create one.
     */
    private DownloadRequestMarshaller() {
        gson = null;
    }

    public DownloadRequestMarshaller(final Gson gson) {
        this.gson = gson;
    }

    @Override
    public ClientRequest marshal(final DownloadRequest request) {

        // A null request produces a ClientRequest with the operation name and no serialized body.
        String result = null;
        if (request != null) {
            result = gson.toJson(request);
        }
        ClientRequest clientRequest = new ClientRequest(
                "com.amazon.pongpagingdeviceinterface.PongPagingDeviceInterfaceService.DownloadPong",
                result);
        return clientRequest;
    }
}
