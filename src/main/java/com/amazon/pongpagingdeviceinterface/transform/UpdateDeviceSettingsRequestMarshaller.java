/*
 * Converts an UpdateDeviceSettingsRequest into a ClientRequest addressed to the
 * UpdateDeviceSettings operation, with the request's JSON form, produced by the injected Gson, as
 * the body.
 */
package com.amazon.pongpagingdeviceinterface.transform;

import com.amazon.CoralAndroidClient.ClientBase.ClientRequest;
import com.amazon.CoralAndroidClient.ClientBase.Marshaller;
import com.amazon.pongpagingdeviceinterface.UpdateDeviceSettingsRequest;
import com.google.gson.Gson;

public class UpdateDeviceSettingsRequestMarshaller implements Marshaller<UpdateDeviceSettingsRequest>
{
    private final Gson gson;

    private UpdateDeviceSettingsRequestMarshaller()
    {
        gson = null;
    }

    /**
     * marshal serializes only through this Gson, so any custom field naming or adapters must be
     * registered on it before it is passed in.
     */
    public UpdateDeviceSettingsRequestMarshaller(Gson gson)
    {
        this.gson = gson;
    }

    /**
     * Converts UpdateDeviceSettingsRequest object to ClientRequest
     *
     * @param clientObj
     *            UpdateDeviceSettingsRequest object need to be marshalled
     * @return ClientRequest returns ClientRequest object
     *
     */
    @Override
    public ClientRequest marshal(UpdateDeviceSettingsRequest clientObj)
    {
        String clientObjString = null;
        ClientRequest clientRequest = null;
        // A null request skips serialization, leaving the body null instead of failing.
        if (clientObj != null)
        {
            clientObjString = gson.toJson(clientObj);
        }

        // The fixed operation name is attached whether or not there is a body, so a null request
        // still yields a ClientRequest.
        clientRequest = new ClientRequest(
                "com.amazon.pongpagingdeviceinterface.PongPagingDeviceInterfaceService.UpdateDeviceSettings",
                clientObjString);
        return clientRequest;

    }

}
