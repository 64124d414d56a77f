/*
 * Converts a JSON response object into a DescribeDeviceResult, reading versionNumber as an integer
 * and the other known keys as strings. Keys may appear in any order; an absent key leaves its
 * field unset, and a repeated key overwrites the earlier value.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.DescribeDeviceResult;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.SimpleTypeJsonUnmarshallers.*;
import com.amazonaws.transform.Unmarshaller;
import com.amazonaws.util.json.AwsJsonReader;

public class DescribeDeviceResultJsonUnmarshaller implements
        Unmarshaller<DescribeDeviceResult, JsonUnmarshallerContext> {

    public DescribeDeviceResult unmarshall(JsonUnmarshallerContext context) throws Exception {
        AwsJsonReader reader = context.getReader();

        DescribeDeviceResult describeDeviceResult = new DescribeDeviceResult();

        // Every loop pass reads one key and consumes its value exactly once, keeping the reader
        // aligned for the next key.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("arn")) {
                describeDeviceResult.setArn(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("name")) {
                describeDeviceResult.setName(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("type")) {
                describeDeviceResult.setType(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("deliveryAddress")) {
                describeDeviceResult.setDeliveryAddress(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("status")) {
                describeDeviceResult.setStatus(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("versionNumber")) {
                describeDeviceResult.setVersionNumber(IntegerJsonUnmarshaller.getInstance().unmarshall(context));
            } else {
                // Unknown keys are skipped together with their whole value.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader after this object.
        reader.endObject();

        return describeDeviceResult;
    }

    private static DescribeDeviceResultJsonUnmarshaller instance;

    /**
     * Creates the shared instance on the first call and returns it from then on.
     */
    public static DescribeDeviceResultJsonUnmarshaller getInstance() {
        if (instance == null)
            instance = new DescribeDeviceResultJsonUnmarshaller();
        return instance;
    }
}
