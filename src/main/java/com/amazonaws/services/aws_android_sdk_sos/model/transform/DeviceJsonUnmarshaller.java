/*
 * Builds a Device from the JSON value at the reader's current position, mirroring
 * DeviceJsonMarshaller. It reads the same six member names, with versionNumber as an integer and
 * the rest as strings, and skips unknown names. A shared instance comes from getInstance.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.Device;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.SimpleTypeJsonUnmarshallers.*;
import com.amazonaws.transform.Unmarshaller;
import com.amazonaws.util.json.AwsJsonReader;

/**
 * Device JSON Unmarshaller
 */

class DeviceJsonUnmarshaller implements Unmarshaller<Device, JsonUnmarshallerContext> {

    public Device unmarshall(JsonUnmarshallerContext context) throws Exception {
        AwsJsonReader reader = context.getReader();
        // A non-container value, such as a JSON null where a device would be, is consumed and null
        // is returned. The reader still advances past it, so an enclosing parse stays aligned.
        if (!reader.isContainer()) {
            reader.skipValue();
            return null;
        }

        Device device = new Device();

        reader.beginObject();

        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("arn")) {
                device.setArn(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("name")) {
                device.setName(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("type")) {
                device.setType(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("deliveryAddress")) {
                device.setDeliveryAddress(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("status")) {
                device.setStatus(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("versionNumber")) {
                device.setVersionNumber(IntegerJsonUnmarshaller.getInstance().unmarshall(context));
            } else {
                // Skipping lets the object carry members this class does not map without breaking
                // the parse; otherwise the next nextName call would be handed a value.
                reader.skipValue();
            }
        }

        reader.endObject();
        return device;
    }

    private static DeviceJsonUnmarshaller instance;

    /**
     * Lazily created without synchronization; the class holds no per-instance state.
     */
    public static DeviceJsonUnmarshaller getInstance() {
        if (instance == null)
            instance = new DeviceJsonUnmarshaller();
        return instance;
    }
}
