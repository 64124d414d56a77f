/*
 * Reads a CreateContactInternal response body into a result holding arn and defaultPlanArn. The
 * reader from the context must sit at the start of a JSON object. Keys are read in any order, the
 * two known ones are parsed as strings, and anything else is skipped.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.CreateContactInternalResult;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.SimpleTypeJsonUnmarshallers;
import com.amazonaws.transform.Unmarshaller;
import com.amazonaws.util.json.AwsJsonReader;

public class CreateContactInternalResultJsonUnmarshaller implements
        Unmarshaller<CreateContactInternalResult, JsonUnmarshallerContext> {

    public CreateContactInternalResult unmarshall(
            JsonUnmarshallerContext context) throws Exception {
        CreateContactInternalResult createContactInternalResult = new CreateContactInternalResult();

        AwsJsonReader reader = context.getReader();

        // Unlike ContactJsonUnmarshaller, there is no container check here, so the body must be a
        // JSON object for beginObject to succeed.
        reader.beginObject();

        while (reader.hasNext()) {
            String name = reader.nextName();

            if (name.equals("arn")) {
                createContactInternalResult
                        .setArn(SimpleTypeJsonUnmarshallers.StringJsonUnmarshaller
                                .getInstance().unmarshall(context));
            } else if (name.equals("defaultPlanArn")) {
                createContactInternalResult
                        .setDefaultPlanArn(SimpleTypeJsonUnmarshallers.StringJsonUnmarshaller
                                .getInstance().unmarshall(context));
            } else {
                // Skipping unknown values keeps the reader aligned on the next key, so extra
                // response fields are tolerated.
                reader.skipValue();
            }
        }

        reader.endObject();

        return createContactInternalResult;
    }

    private static CreateContactInternalResultJsonUnmarshaller instance;

    public static CreateContactInternalResultJsonUnmarshaller getInstance() {
        if (instance == null)
            instance = new CreateContactInternalResultJsonUnmarshaller();
        return instance;
    }
}
