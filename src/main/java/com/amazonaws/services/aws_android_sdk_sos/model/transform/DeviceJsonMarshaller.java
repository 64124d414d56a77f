/*
 * Writes a Device as one JSON object to a writer supplied by the caller. A name/value pair is
 * emitted only for a property whose getter returns non-null, so absent properties are left out
 * rather than written as null. The caller owns the writer and any enclosing structure; this method
 * opens and closes only its own object.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.Device;
import com.amazonaws.util.json.AwsJsonWriter;

class DeviceJsonMarshaller {

    /**
     * Each getter is called twice, once for the null test and once for the value. A device with
     * all six properties null produces {}. Members appear in the order of the if blocks: arn,
     * name, type, deliveryAddress, status, versionNumber.
     */
    public void marshall(Device device, AwsJsonWriter jsonWriter) throws Exception {
        jsonWriter.beginObject();

        if (device.getArn() != null) {
            String arn = device.getArn();
            jsonWriter.name("arn");
            jsonWriter.value(arn);
        }
        if (device.getName() != null) {
            String name = device.getName();
            jsonWriter.name("name");
            jsonWriter.value(name);
        }
        if (device.getType() != null) {
            String type = device.getType();
            jsonWriter.name("type");
            jsonWriter.value(type);
        }
        if (device.getDeliveryAddress() != null) {
            String deliveryAddress = device.getDeliveryAddress();
            jsonWriter.name("deliveryAddress");
            jsonWriter.value(deliveryAddress);
        }
        if (device.getStatus() != null) {
            String status = device.getStatus();
            jsonWriter.name("status");
            jsonWriter.value(status);
        }
        if (device.getVersionNumber() != null) {
            Integer versionNumber = device.getVersionNumber();
            jsonWriter.name("versionNumber");
            jsonWriter.value(versionNumber);
        }
        jsonWriter.endObject();
    }

    private static DeviceJsonMarshaller instance;

    public static DeviceJsonMarshaller getInstance() {
        if (instance == null)
            instance = new DeviceJsonMarshaller();
        return instance;
    }
}
