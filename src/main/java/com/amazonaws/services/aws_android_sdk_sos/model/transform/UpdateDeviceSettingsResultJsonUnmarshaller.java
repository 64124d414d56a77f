/*
 * Produces the result of the UpdateDeviceSettings call: unmarshall ignores the context and returns
 * a new, empty UpdateDeviceSettingsResult. getInstance returns one shared instance, which is
 * created lazily on the first call.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.UpdateDeviceSettingsResult;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.Unmarshaller;

/**
 * Update device settings result unmarshaller
 */
public class UpdateDeviceSettingsResultJsonUnmarshaller implements Unmarshaller<UpdateDeviceSettingsResult, JsonUnmarshallerContext> {

    @Override
    public UpdateDeviceSettingsResult unmarshall(JsonUnmarshallerContext context) throws Exception {
        UpdateDeviceSettingsResult updateDeviceSettingsResult = new UpdateDeviceSettingsResult();

        return updateDeviceSettingsResult;
    }

    /**
     * Null until getInstance first runs; after that, the same object is returned each time.
     */
    private static UpdateDeviceSettingsResultJsonUnmarshaller instance;

    public static UpdateDeviceSettingsResultJsonUnmarshaller getInstance() {
        if (instance == null) instance = new UpdateDeviceSettingsResultJsonUnmarshaller();
        return instance;
    }
}
