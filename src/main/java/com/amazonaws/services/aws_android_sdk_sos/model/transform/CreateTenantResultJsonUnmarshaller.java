/*
 * Builds a CreateTenantResult from a JSON response object by walking its keys with the context's
 * reader and keeping only the arn value. A single shared instance is handed out through
 * getInstance.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.CreateTenantResult;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.SimpleTypeJsonUnmarshallers.*;
import com.amazonaws.transform.Unmarshaller;
import com.amazonaws.util.json.AwsJsonReader;

public class CreateTenantResultJsonUnmarshaller implements
        Unmarshaller<CreateTenantResult, JsonUnmarshallerContext> {

    public CreateTenantResult unmarshall(JsonUnmarshallerContext context) throws Exception {
        AwsJsonReader reader = context.getReader();

        CreateTenantResult createTenantResult = new CreateTenantResult();

        // The reader must be positioned at an object start; keys are matched in any order, and a
        // repeated arn key overwrites the earlier value.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("arn")) {
                createTenantResult.setArn(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else {
                // Every other key has its whole value skipped, nested content included, so the
                // next nextName call lands on a key.
                reader.skipValue();
            }
        }
        reader.endObject();

        return createTenantResult;
    }

    private static CreateTenantResultJsonUnmarshaller instance;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static CreateTenantResultJsonUnmarshaller getInstance() {
        if (instance == null)
            instance = new CreateTenantResultJsonUnmarshaller();
        return instance;
    }
}
