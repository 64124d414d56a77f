/*
 * Parses a JSON object into a DescribeDeviceInternalResult, reading arn, name, type,
 * deliveryAddress and status as strings and versionNumber as an integer. Matching is exact and
 * case-sensitive, keys may come in any order, and missing keys leave fields unset.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.DescribeDeviceInternalResult;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.SimpleTypeJsonUnmarshallers.*;
import com.amazonaws.transform.Unmarshaller;
import com.amazonaws.util.json.AwsJsonReader;

public class DescribeDeviceInternalResultJsonUnmarshaller implements
        Unmarshaller<DescribeDeviceInternalResult, JsonUnmarshallerContext> {

    public DescribeDeviceInternalResult unmarshall(JsonUnmarshallerContext context) throws Exception {
        AwsJsonReader reader = context.getReader();

        DescribeDeviceInternalResult describeDeviceInternalResult = new DescribeDeviceInternalResult();

        // The loop runs until the object's keys are exhausted; each branch consumes exactly one
        // value so the reader stays on key boundaries.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("arn")) {
                describeDeviceInternalResult.setArn(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("name")) {
                describeDeviceInternalResult.setName(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("type")) {
                describeDeviceInternalResult.setType(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("deliveryAddress")) {
                describeDeviceInternalResult.setDeliveryAddress(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("status")) {
                describeDeviceInternalResult.setStatus(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("versionNumber")) {
                // versionNumber goes through the integer unmarshaller while all other known keys
                // are read as strings.
                describeDeviceInternalResult.setVersionNumber(IntegerJsonUnmarshaller.getInstance().unmarshall(context));
            } else {
                // Any other key is skipped with its full value so parsing continues with the next
                // key.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so the reader ends just past this object.
        reader.endObject();

        return describeDeviceInternalResult;
    }

    private static DescribeDeviceInternalResultJsonUnmarshaller instance;

    /**
     * Lazily creates the shared instance and returns the same one on every call.
     */
    public static DescribeDeviceInternalResultJsonUnmarshaller getInstance() {
        if (instance == null)
            instance = new DescribeDeviceInternalResultJsonUnmarshaller();
        return instance;
    }
}
