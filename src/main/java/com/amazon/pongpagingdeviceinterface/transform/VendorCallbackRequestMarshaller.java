/*
 * Wraps a VendorCallbackRequest in a ClientRequest for the ProcessVendorCallback operation, using
 * the injected Gson to produce the JSON body.
 */
package com.amazon.pongpagingdeviceinterface.transform;

import com.amazon.CoralAndroidClient.ClientBase.ClientRequest;
import com.amazon.CoralAndroidClient.ClientBase.Marshaller;
import com.amazon.pongpagingdeviceinterface.VendorCallbackRequest;
import com.google.gson.Gson;

public class VendorCallbackRequestMarshaller implements Marshaller<VendorCallbackRequest>
{
    private final Gson gson;

    private VendorCallbackRequestMarshaller()
    {
        gson = null;
    }

    /**
     * marshal serializes only through the Gson given here, so its settings decide how the callback
     * fields appear in JSON.
     */
    public VendorCallbackRequestMarshaller(Gson gson)
    {
        this.gson = gson;
    }

    /**
     * Converts VendorCallbackRequest object to ClientRequest
     *
     * @param clientObj
     *            VendorCallbackRequest object need to be marshalled
     * @return ClientRequest returns ClientRequest object
     *
     */
    @Override
    public ClientRequest marshal(VendorCallbackRequest clientObj)
    {
        String clientObjString = null;
        ClientRequest clientRequest = null;
        // A null argument is tolerated; the JSON body is then null.
        if (clientObj != null)
        {
            clientObjString = gson.toJson(clientObj);
        }

        // The operation name differs from the class name, so it has to be kept in step with the
        // service by editing this string, not by renaming the class.
        clientRequest = new ClientRequest(
                "com.amazon.pongpagingdeviceinterface.PongPagingDeviceInterfaceService.ProcessVendorCallback",
                clientObjString);
        return clientRequest;

    }

}
