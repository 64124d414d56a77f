/*
 * Fills a CreateEngagementResult from a JSON object read member by member, keeping only "arn".
 * getInstance hands out one shared instance.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.CreateEngagementResult;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.SimpleTypeJsonUnmarshallers.*;
import com.amazonaws.transform.Unmarshaller;
import com.amazonaws.util.json.AwsJsonReader;

public class CreateEngagementResultJsonUnmarshaller implements
        Unmarshaller<CreateEngagementResult, JsonUnmarshallerContext> {

    public CreateEngagementResult unmarshall(JsonUnmarshallerContext context) throws Exception {
        AwsJsonReader reader = context.getReader();

        CreateEngagementResult createEngagementResult = new CreateEngagementResult();

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Matching is case-sensitive; a missing "arn" leaves the field null, and a repeated
            // one keeps the last value.
            if (name.equals("arn")) {
                createEngagementResult.setArn(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else {
                // Other members are skipped whole, so the next nextName call lands on a key.
                reader.skipValue();
            }
        }
        reader.endObject();

        return createEngagementResult;
    }

    private static CreateEngagementResultJsonUnmarshaller instance;

    /**
     * Builds the instance on first use and reuses it afterward.
     */
    public static CreateEngagementResultJsonUnmarshaller getInstance() {
        if (instance == null)
            instance = new CreateEngagementResultJsonUnmarshaller();
        return instance;
    }
}
