/*
 * Reads one JSON object into a ValidationExceptionField, taking its name and message as strings
 * and skipping every other key. It works at the reader's current position, so it can be applied to
 * each element of a list of fields. getInstance returns one shared instance.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.ValidationExceptionField;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.SimpleTypeJsonUnmarshallers.*;
import com.amazonaws.transform.Unmarshaller;
import com.amazonaws.util.json.AwsJsonReader;

class ValidationExceptionFieldJsonUnmarshaller implements
        Unmarshaller<ValidationExceptionField, JsonUnmarshallerContext> {

    public ValidationExceptionField unmarshall(JsonUnmarshallerContext context) throws Exception {
        AwsJsonReader reader = context.getReader();
        // A non-object value such as JSON null is consumed and null is returned, so the reader
        // moves past it either way.
        if (!reader.isContainer()) {
            reader.skipValue();
            return null;
        }

        ValidationExceptionField validationExceptionField = new ValidationExceptionField();

        reader.beginObject();
        while (reader.hasNext()) {
            // Key order does not matter, and a repeated name or message key overwrites the earlier
            // value.
            String name = reader.nextName();
            if (name.equals("name")) {
                validationExceptionField.setName(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("message")) {
                validationExceptionField.setMessage(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();

        return validationExceptionField;
    }

    /**
     * Lazily created and shared; since the class has no state, any instance serves.
     */
    private static ValidationExceptionFieldJsonUnmarshaller instance;

    public static ValidationExceptionFieldJsonUnmarshaller getInstance() {
        if (instance == null)
            instance = new ValidationExceptionFieldJsonUnmarshaller();
        return instance;
    }
}
