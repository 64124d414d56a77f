/*
 * Gives the result of a ResetDeviceActivationCode call. unmarshall creates an empty
 * ResetDeviceActivationCodeResult without reading from the context, since the result has no fields
 * to fill.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.ResetDeviceActivationCodeResult;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.Unmarshaller;

/**
 * ResetDeviceActivationCodeResult JSON Unmarshaller
 */
public class ResetDeviceActivationCodeResultJsonUnmarshaller implements
        Unmarshaller<ResetDeviceActivationCodeResult, JsonUnmarshallerContext> {

    /**
     * The context's reader is never touched, so this method leaves any body content unread.
     */
    public ResetDeviceActivationCodeResult unmarshall(JsonUnmarshallerContext context) throws Exception {
        ResetDeviceActivationCodeResult resetDeviceActivationCodeResult = new ResetDeviceActivationCodeResult();

        return resetDeviceActivationCodeResult;
    }

    private static ResetDeviceActivationCodeResultJsonUnmarshaller instance;

    public static ResetDeviceActivationCodeResultJsonUnmarshaller getInstance() {
        // Builds the shared instance on the first call and returns it afterwards.
        if (instance == null) instance = new ResetDeviceActivationCodeResultJsonUnmarshaller();
        return instance;
    }
}
