/*
 * Builds the ClientRequest for the TriggerIDPConfigPush operation by serializing a
 * TriggerIDPConfigPushRequest to JSON with the injected Gson and attaching that JSON to the
 * operation's fully qualified name.
 */
package com.amazon.pongpagingdeviceinterface.transform;

import com.amazon.CoralAndroidClient.ClientBase.ClientRequest;
import com.amazon.CoralAndroidClient.ClientBase.Marshaller;
import com.amazon.pongpagingdeviceinterface.TriggerIDPConfigPushRequest;
import com.google.gson.Gson;

public class TriggerIDPConfigPushRequestMarshaller implements Marshaller<TriggerIDPConfigPushRequest>
{
    private final Gson gson;

    private TriggerIDPConfigPushRequestMarshaller()
    {
        gson = null;
    }

    /**
     * The caller supplies the Gson, so every instance serializes with whatever settings that Gson
     * was built with.
     */
    public TriggerIDPConfigPushRequestMarshaller(Gson gson)
    {
        this.gson = gson;
    }

    /**
     * Converts TriggerIDPConfigPushRequest object to ClientRequest
     *
     * @param clientObj
     *            TriggerIDPConfigPushRequest object need to be marshalled
     * @return ClientRequest returns ClientRequest object
     *
     */
    @Override
    public ClientRequest marshal(TriggerIDPConfigPushRequest clientObj)
    {
        String clientObjString = null;
        ClientRequest clientRequest = null;
        // With no request object, serialization is skipped and the body passed on below is null
        // rather than a JSON literal.
        if (clientObj != null)
        {
            clientObjString = gson.toJson(clientObj);
        }

        // The operation name is hard-coded, so the same name is sent whether or not a body was
        // produced.
        clientRequest = new ClientRequest(
                "com.amazon.pongpagingdeviceinterface.PongPagingDeviceInterfaceService.TriggerIDPConfigPush",
                clientObjString);
        return clientRequest;

    }

}
