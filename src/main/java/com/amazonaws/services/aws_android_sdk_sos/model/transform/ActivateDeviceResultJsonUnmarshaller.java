/*
 * Maps an ActivateDevice response to an ActivateDeviceResult that carries no data, because
 * unmarshall never touches the context. getInstance returns a single lazily created instance and
 * reuses it on later calls.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.ActivateDeviceResult;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.Unmarshaller;

public class ActivateDeviceResultJsonUnmarshaller implements
        Unmarshaller<ActivateDeviceResult, JsonUnmarshallerContext> {

    public ActivateDeviceResult unmarshall(JsonUnmarshallerContext context) throws Exception {
        ActivateDeviceResult activateDeviceResult = new ActivateDeviceResult();

        return activateDeviceResult;
    }

    private static ActivateDeviceResultJsonUnmarshaller instance;

    public static ActivateDeviceResultJsonUnmarshaller getInstance() {
        if (instance == null)
            instance = new ActivateDeviceResultJsonUnmarshaller();
        return instance;
    }
}
