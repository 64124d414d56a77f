/*
 * Reads a JSON object from the context's reader into a CreateDeviceResult, keeping only the "arn"
 * member. getInstance shares one lazily created instance.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.CreateDeviceResult;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.SimpleTypeJsonUnmarshallers.*;
import com.amazonaws.transform.Unmarshaller;
import com.amazonaws.util.json.AwsJsonReader;

public class CreateDeviceResultJsonUnmarshaller implements
        Unmarshaller<CreateDeviceResult, JsonUnmarshallerContext> {

    public CreateDeviceResult unmarshall(JsonUnmarshallerContext context) throws Exception {
        AwsJsonReader reader = context.getReader();

        CreateDeviceResult createDeviceResult = new CreateDeviceResult();

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Matching is case-sensitive; if "arn" is absent the result's arn stays null, and if
            // it is repeated the last value wins.
            if (name.equals("arn")) {
                createDeviceResult.setArn(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else {
                // Every other member is skipped in full, which keeps the reader aligned on the
                // next key.
                reader.skipValue();
            }
        }
        reader.endObject();

        return createDeviceResult;
    }

    private static CreateDeviceResultJsonUnmarshaller instance;

    /**
     * Creates the instance on the first call and returns it on every later call.
     */
    public static CreateDeviceResultJsonUnmarshaller getInstance() {
        if (instance == null)
            instance = new CreateDeviceResultJsonUnmarshaller();
        return instance;
    }
}
