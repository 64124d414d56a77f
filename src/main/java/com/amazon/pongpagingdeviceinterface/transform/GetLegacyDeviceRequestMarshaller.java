/*
 * Serializes a GetLegacyDeviceRequest to JSON through the injected Gson. It wraps the JSON in a
 * ClientRequest naming the service's GetLegacyDevice operation.
 */
package com.amazon.pongpagingdeviceinterface.transform;

import com.amazon.CoralAndroidClient.ClientBase.ClientRequest;
import com.amazon.CoralAndroidClient.ClientBase.Marshaller;
import com.amazon.pongpagingdeviceinterface.GetLegacyDeviceRequest;
import com.google.gson.Gson;

public class GetLegacyDeviceRequestMarshaller implements Marshaller<GetLegacyDeviceRequest> {
    private final Gson gson;

    /**
     * Private, so the only way to build an instance is with a Gson.
     */
    private GetLegacyDeviceRequestMarshaller() {
        gson = null;
    }

    public GetLegacyDeviceRequestMarshaller(final Gson gson) {
        this.gson = gson;
    }

    @Override
    public ClientRequest marshal(final GetLegacyDeviceRequest request) {

        // For a null request no JSON is produced, and the ClientRequest carries the operation name
        // with a null body.
        String result = null;
        if (request != null) {
            result = gson.toJson(request);
        }
        ClientRequest clientRequest = new ClientRequest(
                "com.amazon.pongpagingdeviceinterface.PongPagingDeviceInterfaceService.GetLegacyDevice",
                result);
        return clientRequest;
    }
}
