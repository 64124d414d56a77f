/*
 * Serializes an UpdateTicketRequest to JSON with the Gson provided at construction and wraps it in
 * a ClientRequest addressed to the UpdateTicket operation.
 */
package com.amazon.pongpagingdeviceinterface.transform;

import com.amazon.CoralAndroidClient.ClientBase.ClientRequest;
import com.amazon.CoralAndroidClient.ClientBase.Marshaller;
import com.amazon.pongpagingdeviceinterface.UpdateTicketRequest;
import com.google.gson.Gson;

public class UpdateTicketRequestMarshaller implements Marshaller<UpdateTicketRequest>
{
    private final Gson gson;

    private UpdateTicketRequestMarshaller()
    {
        gson = null;
    }

    /**
     * This Gson is the only one marshal uses, so its configuration sets the JSON layout of every
     * ticket update sent.
     */
    public UpdateTicketRequestMarshaller(Gson gson)
    {
        this.gson = gson;
    }

    /**
     * Converts UpdateTicketRequest object to ClientRequest
     *
     * @param clientObj
     *            UpdateTicketRequest object need to be marshalled
     * @return ClientRequest returns ClientRequest object
     *
     */
    @Override
    public ClientRequest marshal(UpdateTicketRequest clientObj)
    {
        String clientObjString = null;
        ClientRequest clientRequest = null;
        // No check rejects a null request; serialization is just skipped and the body is left
        // null.
        if (clientObj != null)
        {
            clientObjString = gson.toJson(clientObj);
        }

        // The operation name is constant, so even a bodiless request is addressed to UpdateTicket.
        clientRequest = new ClientRequest(
                "com.amazon.pongpagingdeviceinterface.PongPagingDeviceInterfaceService.UpdateTicket", clientObjString);
        return clientRequest;

    }

}
