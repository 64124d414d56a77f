/*
 * Produces the ClientRequest for the ProcessTwilioVoiceCallback operation: a callback request
 * object is serialized to JSON with the Gson given at construction and sent under that operation
 * name.
 */
package com.amazon.pongpagingdeviceinterface.transform;

import com.amazon.CoralAndroidClient.ClientBase.ClientRequest;
import com.amazon.CoralAndroidClient.ClientBase.Marshaller;
import com.amazon.pongpagingdeviceinterface.TwilioCallbackRequest;
import com.google.gson.Gson;

public class TwilioCallbackRequestMarshaller implements Marshaller<TwilioCallbackRequest>
{
    private final Gson gson;

    private TwilioCallbackRequestMarshaller()
    {
        gson = null;
    }

    /**
     * The Gson stored here drives marshal's serialization, so its configuration shapes the JSON
     * body.
     */
    public TwilioCallbackRequestMarshaller(Gson gson)
    {
        this.gson = gson;
    }

    /**
     * Converts TwilioCallbackRequest object to ClientRequest
     *
     * @param clientObj
     *            TwilioCallbackRequest object need to be marshalled
     * @return ClientRequest returns ClientRequest object
     *
     */
    @Override
    public ClientRequest marshal(TwilioCallbackRequest clientObj)
    {
        String clientObjString = null;
        ClientRequest clientRequest = null;
        // Passing null is allowed; no JSON is produced and the body stays null.
        if (clientObj != null)
        {
            clientObjString = gson.toJson(clientObj);
        }

        // The operation name here does not follow the class name, so renaming the class leaves the
        // called operation unchanged and changing the operation means editing this string.
        clientRequest = new ClientRequest(
                "com.amazon.pongpagingdeviceinterface.PongPagingDeviceInterfaceService.ProcessTwilioVoiceCallback",
                clientObjString);
        return clientRequest;

    }

}
