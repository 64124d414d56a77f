/*
 * Builds a CreateContactResult from a JSON object by reading its members one at a time from the
 * context's reader. getInstance keeps one shared instance.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.CreateContactResult;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.SimpleTypeJsonUnmarshallers.*;
import com.amazonaws.transform.Unmarshaller;
import com.amazonaws.util.json.AwsJsonReader;

public class CreateContactResultJsonUnmarshaller implements
        Unmarshaller<CreateContactResult, JsonUnmarshallerContext> {

    public CreateContactResult unmarshall(JsonUnmarshallerContext context) throws Exception {
        AwsJsonReader reader = context.getReader();

        CreateContactResult createContactResult = new CreateContactResult();

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Keys are matched case-sensitively; a key absent from the JSON leaves its field null,
            // and a repeated key overwrites the earlier value.
            if (name.equals("arn")) {
                createContactResult.setArn(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("defaultPlanArn")) {
                createContactResult.setDefaultPlanArn(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else {
                // Unknown members are skipped whole, so the reader stays positioned at the next
                // key.
                reader.skipValue();
            }
        }
        reader.endObject();

        return createContactResult;
    }

    private static CreateContactResultJsonUnmarshaller instance;

    /**
     * Creates the instance on the first call and returns that same object afterward.
     */
    public static CreateContactResultJsonUnmarshaller getInstance() {
        if (instance == null)
            instance = new CreateContactResultJsonUnmarshaller();
        return instance;
    }
}
