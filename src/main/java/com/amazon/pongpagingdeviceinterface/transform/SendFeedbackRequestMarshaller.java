package com.amazon.pongpagingdeviceinterface.transform;

import com.amazon.CoralAndroidClient.ClientBase.ClientRequest;
import com.amazon.CoralAndroidClient.ClientBase.Marshaller;
import com.amazon.pongpagingdeviceinterface.SendFeedbackRequest;
import com.google.gson.Gson;

/**
 * Builds the ClientRequest for the SendFeedback operation.
 */
public class SendFeedbackRequestMarshaller implements Marshaller<SendFeedbackRequest> {

    private final Gson gson;

    /**
     * Private default constructor to prevent instantiation without client's gson instance.
     */
    @SuppressWarnings("unused")
    private SendFeedbackRequestMarshaller() {
        this.gson = null;
    }

    /**
     * Constructs a marshaller with the client's gson instance.
     *
     * @param gson the gson
     */
    public SendFeedbackRequestMarshaller(Gson gson) {
        // Use the client's gson
        this.gson = gson;
    }

    @Override
    public ClientRequest marshal(SendFeedbackRequest input) {

        // A null input leaves the body null rather than the text "null" that Gson would produce.
        String jsonData = null;
        if(input != null) {
            jsonData = gson.toJson(input);
        }

        // This must name the service operation exactly. The part after the last dot is
        // SendFeedback.
        String targetHeader =
                "com.amazon.pongpagingdeviceinterface.PongPagingDeviceInterfaceService.SendFeedback";

        return new ClientRequest(targetHeader, jsonData);
    }
}
