package com.amazon.pongpagingdeviceinterface.transform;

import com.amazon.CoralAndroidClient.ClientBase.ClientRequest;
import com.amazon.CoralAndroidClient.ClientBase.Marshaller;
import com.amazon.pongpagingdeviceinterface.PullPagesRequest;
import com.google.gson.Gson;

/**
 * Builds the ClientRequest for the PullPages operation.
 */
public class PullPagesRequestMarshaller implements Marshaller<PullPagesRequest> {

    private final Gson gson;

    /**
     * Private default constructor to prevent instantiation without client's gson instance.
     */
    @SuppressWarnings("unused")
    private PullPagesRequestMarshaller() {
        this.gson = null;
    }

    /**
     * Constructs a marshaller with the client's gson instance.
     *
     * @param gson the gson
     */
    public PullPagesRequestMarshaller(Gson gson) {
        // Use the client's gson
        this.gson = gson;
    }

    @Override
    public ClientRequest marshal(PullPagesRequest input) {

        // A null input leaves the body null rather than the text "null" that Gson would produce.
        String jsonData = null;
        if(input != null) {
            jsonData = gson.toJson(input);
        }

        // This must name the service operation exactly. The part after the last dot is PullPages.
        String targetHeader =
                "com.amazon.pongpagingdeviceinterface.PongPagingDeviceInterfaceService.PullPages";

        return new ClientRequest(targetHeader, jsonData);
    }
}
