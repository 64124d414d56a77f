/*
 * Builds the result of the UpdateDevice call: unmarshall reads nothing from the context and
 * returns a new, empty UpdateDeviceResult. getInstance hands out one shared instance, created on
 * first use.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.UpdateDeviceResult;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.Unmarshaller;

/**
 * Update device result unmarshaller
 */
public class UpdateDeviceResultJsonUnmarshaller implements Unmarshaller<UpdateDeviceResult, JsonUnmarshallerContext> {

    @Override
    public UpdateDeviceResult unmarshall(JsonUnmarshallerContext context) throws Exception {
        UpdateDeviceResult updateDeviceResult = new UpdateDeviceResult();

        return updateDeviceResult;
    }

    /**
     * Stays null until the first getInstance call, which fills it for every later call.
     */
    private static UpdateDeviceResultJsonUnmarshaller instance;
    public static UpdateDeviceResultJsonUnmarshaller getInstance() {
        if (instance == null) instance = new UpdateDeviceResultJsonUnmarshaller();
        return instance;
    }
}
