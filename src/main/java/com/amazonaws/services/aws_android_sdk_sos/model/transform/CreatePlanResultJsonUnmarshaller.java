/*
 * Parses a JSON object into a CreatePlanResult, keeping only the "arn" member. getInstance
 * provides one lazily created shared instance.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.CreatePlanResult;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.SimpleTypeJsonUnmarshallers.*;
import com.amazonaws.transform.Unmarshaller;
import com.amazonaws.util.json.AwsJsonReader;

public class CreatePlanResultJsonUnmarshaller implements
        Unmarshaller<CreatePlanResult, JsonUnmarshallerContext> {

    public CreatePlanResult unmarshall(JsonUnmarshallerContext context) throws Exception {
        AwsJsonReader reader = context.getReader();

        CreatePlanResult createPlanResult = new CreatePlanResult();

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Matching is case-sensitive; a missing "arn" leaves the field null, and a repeated
            // one keeps the last value read.
            if (name.equals("arn")) {
                createPlanResult.setArn(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else {
                // Unrecognised members are skipped whole, so the loop stays on key boundaries.
                reader.skipValue();
            }
        }
        reader.endObject();

        return createPlanResult;
    }

    private static CreatePlanResultJsonUnmarshaller instance;

    /**
     * The first call creates the instance, and later calls return the same one.
     */
    public static CreatePlanResultJsonUnmarshaller getInstance() {
        if (instance == null)
            instance = new CreatePlanResultJsonUnmarshaller();
        return instance;
    }
}
