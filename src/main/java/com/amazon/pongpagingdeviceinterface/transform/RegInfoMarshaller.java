package com.amazon.pongpagingdeviceinterface.transform;

import com.amazon.CoralAndroidClient.ClientBase.ClientRequest;
import com.amazon.CoralAndroidClient.ClientBase.Marshaller;
import com.amazon.pongpagingdeviceinterface.RegInfo;
import com.google.gson.Gson;

/**
 * Builds the ClientRequest that sends RegInfo to the service.
 */
public class RegInfoMarshaller implements Marshaller<RegInfo> {

    private final Gson gson;

    /**
     * Private default constructor to prevent instantiation without client's gson instance.
     */
    @SuppressWarnings("unused")
    private RegInfoMarshaller() {
        this.gson = null;
    }

    /**
     * Constructs a marshaller with the client's gson instance.
     *
     * @param gson the gson
     */
    public RegInfoMarshaller(Gson gson) {
        // Use the client's gson
        this.gson = gson;
    }

    @Override
    public ClientRequest marshal(RegInfo input) {

        // A null input leaves the body null rather than the text "null".
        String jsonData = null;
        if(input != null) {
            jsonData = gson.toJson(input);
        }

        // The operation is RegisterDevice, not RegInfo, even though the class is named after its
        // input type.
        String targetHeader =
                "com.amazon.pongpagingdeviceinterface.PongPagingDeviceInterfaceService.RegisterDevice";

        return new ClientRequest(targetHeader, jsonData);
    }
}
