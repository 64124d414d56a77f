/*
 * Returns a fresh, empty DeleteDeviceResult and never reads from the context, so the response body
 * is ignored.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.DeleteDeviceResult;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.Unmarshaller;

public class DeleteDeviceResultJsonUnmarshaller implements
        Unmarshaller<DeleteDeviceResult, JsonUnmarshallerContext> {

    public DeleteDeviceResult unmarshall(JsonUnmarshallerContext context) throws Exception {
        DeleteDeviceResult deleteDeviceResult = new DeleteDeviceResult();

        return deleteDeviceResult;
    }

    private static DeleteDeviceResultJsonUnmarshaller instance;

    /**
     * Lazily builds the single shared instance on first use and returns it on every later call.
     */
    public static DeleteDeviceResultJsonUnmarshaller getInstance() {
        if (instance == null)
            instance = new DeleteDeviceResultJsonUnmarshaller();
        return instance;
    }
}
