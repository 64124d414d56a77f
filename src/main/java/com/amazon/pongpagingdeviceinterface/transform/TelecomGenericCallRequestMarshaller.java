/*
 * Turns a TelecomGenericCallRequest into a ClientRequest: the request is serialized to JSON with
 * the Gson handed to the public constructor, and that text is paired with the fully qualified
 * TelecomGenericCall operation name.
 */
package com.amazon.pongpagingdeviceinterface.transform;

import com.amazon.CoralAndroidClient.ClientBase.ClientRequest;
import com.amazon.CoralAndroidClient.ClientBase.Marshaller;
import com.amazon.pongpagingdeviceinterface.TelecomGenericCallRequest;
import com.google.gson.Gson;

public class TelecomGenericCallRequestMarshaller implements Marshaller<TelecomGenericCallRequest>
{
    private final Gson gson;

    private TelecomGenericCallRequestMarshaller()
    {
        gson = null;
    }

    /**
     * Whatever Gson is given here is the only serializer marshal uses, so its settings decide the
     * field names and formats in the JSON body.
     */
    public TelecomGenericCallRequestMarshaller(Gson gson)
    {
        this.gson = gson;
    }

    /**
     * Converts TelecomGenericCallRequest object to ClientRequest
     *
     * @param clientObj
     *            TelecomGenericCallRequest object need to be marshalled
     * @return ClientRequest returns ClientRequest object
     *
     */
    @Override
    public ClientRequest marshal(TelecomGenericCallRequest clientObj)
    {
        String clientObjString = null;
        ClientRequest clientRequest = null;
        // A null request is not rejected; the body simply stays null.
        if (clientObj != null)
        {
            clientObjString = gson.toJson(clientObj);
        }

        // The operation name is a fixed string, so a ClientRequest naming TelecomGenericCall is
        // returned even when the body is null.
        clientRequest = new ClientRequest(
                "com.amazon.pongpagingdeviceinterface.PongPagingDeviceInterfaceService.TelecomGenericCall",
                clientObjString);
        return clientRequest;

    }

}
