/*
 * Returns a new, empty SendDeviceCommandResult for each response and ignores the context, since
 * the result has no fields to fill.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.SendDeviceCommandResult;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.Unmarshaller;

/**
 * SendDeviceCommandResult JSON Unmarshaller
 */
public class SendDeviceCommandResultJsonUnmarshaller implements
        Unmarshaller<SendDeviceCommandResult, JsonUnmarshallerContext> {

    /**
     * No JSON is read here, so this method leaves the response body unconsumed.
     */
    public SendDeviceCommandResult unmarshall(JsonUnmarshallerContext context) throws Exception {
        SendDeviceCommandResult sendDeviceCommandResult = new SendDeviceCommandResult();

        return sendDeviceCommandResult;
    }

    private static SendDeviceCommandResultJsonUnmarshaller instance;

    public static SendDeviceCommandResultJsonUnmarshaller getInstance() {
        // Lazily creates the single shared unmarshaller.
        if (instance == null) instance = new SendDeviceCommandResultJsonUnmarshaller();
        return instance;
    }
}
