/*
 * Creates the ClientRequest for the WipeDevice operation by serializing a WipeDeviceRequest to
 * JSON with the Gson supplied at construction and pairing it with that operation name.
 */
package com.amazon.pongpagingdeviceinterface.transform;

import com.amazon.CoralAndroidClient.ClientBase.ClientRequest;
import com.amazon.CoralAndroidClient.ClientBase.Marshaller;
import com.amazon.pongpagingdeviceinterface.WipeDeviceRequest;
import com.google.gson.Gson;

public class WipeDeviceRequestMarshaller implements Marshaller<WipeDeviceRequest>
{
    private final Gson gson;

    private WipeDeviceRequestMarshaller()
    {
        gson = null;
    }

    /**
     * The supplied Gson is what marshal uses to serialize, so its configuration sets the JSON
     * body's shape.
     */
    public WipeDeviceRequestMarshaller(Gson gson)
    {
        this.gson = gson;
    }

    /**
     * Converts WipeDeviceRequest object to ClientRequest
     *
     * @param clientObj
     *            WipeDeviceRequest object need to be marshalled
     * @return ClientRequest returns ClientRequest object
     *
     */
    @Override
    public ClientRequest marshal(WipeDeviceRequest clientObj)
    {
        String clientObjString = null;
        ClientRequest clientRequest = null;
        // Serialization happens only for a non-null request; otherwise the body is null.
        if (clientObj != null)
        {
            clientObjString = gson.toJson(clientObj);
        }

        // The operation name is fixed, so a ClientRequest for WipeDevice is built even when no
        // body was produced.
        clientRequest = new ClientRequest(
                "com.amazon.pongpagingdeviceinterface.PongPagingDeviceInterfaceService.WipeDevice", clientObjString);
        return clientRequest;

    }

}
