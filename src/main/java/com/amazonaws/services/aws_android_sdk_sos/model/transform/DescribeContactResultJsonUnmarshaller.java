/*
 * Reads a JSON response object into a DescribeContactResult, mapping string keys through
 * StringJsonUnmarshaller, versionNumber through IntegerJsonUnmarshaller and owners through a
 * ListUnmarshaller that applies OwnerJsonUnmarshaller to each element. Keys may arrive in any
 * order, and keys that are absent leave the matching field unset.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.DescribeContactResult;
import com.amazonaws.services.aws_android_sdk_sos.model.Owner;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.ListUnmarshaller;
import com.amazonaws.transform.SimpleTypeJsonUnmarshallers.*;
import com.amazonaws.transform.Unmarshaller;
import com.amazonaws.util.json.AwsJsonReader;

public class DescribeContactResultJsonUnmarshaller implements
        Unmarshaller<DescribeContactResult, JsonUnmarshallerContext> {

    public DescribeContactResult unmarshall(JsonUnmarshallerContext context) throws Exception {
        AwsJsonReader reader = context.getReader();

        DescribeContactResult describeContactResult = new DescribeContactResult();

        // Each key's value must be consumed exactly once inside the loop, by a nested unmarshaller
        // or by skipValue, otherwise the next nextName call would read a value instead of a key.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("arn")) {
                describeContactResult.setArn(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("alias")) {
                describeContactResult.setAlias(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("contactName")) {
                describeContactResult.setContactName(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("contactType")) {
                describeContactResult.setContactType(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("owners")) {
                // A new ListUnmarshaller is built for each owners key; it reads the JSON array and
                // passes every element to the shared Owner unmarshaller.
                describeContactResult.setOwners(new ListUnmarshaller<Owner>(OwnerJsonUnmarshaller.getInstance())
                        .unmarshall(context));
            } else if (name.equals("defaultPlanArn")) {
                describeContactResult.setDefaultPlanArn(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("versionNumber")) {
                describeContactResult.setVersionNumber(IntegerJsonUnmarshaller.getInstance().unmarshall(context));
            } else {
                // Keys not listed above are skipped along with their entire value, so they do not
                // break parsing.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader just after this object.
        reader.endObject();

        return describeContactResult;
    }

    private static DescribeContactResultJsonUnmarshaller instance;

    /**
     * Creates the shared instance on first request and returns it on each later call.
     */
    public static DescribeContactResultJsonUnmarshaller getInstance() {
        if (instance == null)
            instance = new DescribeContactResultJsonUnmarshaller();
        return instance;
    }
}
