/*
 * Writes one ValidationExceptionField as a JSON object with name and message, leaving out
 * whichever is null. It writes into a writer the caller supplies and does not close it, so the
 * caller can keep writing after it returns. getInstance supplies one shared instance, created
 * lazily.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.ValidationExceptionField;
import com.amazonaws.util.json.AwsJsonWriter;

/**
 * Validation exception field json marshaller
 */
class ValidationExceptionFieldJsonMarshaller {

    /**
     * The field must be non-null, since its getters are called directly. When both name and
     * message are null, the output is {}.
     */
    public void marshall(ValidationExceptionField validationExceptionField, AwsJsonWriter jsonWriter) throws Exception {

        jsonWriter.beginObject();

        if (validationExceptionField.getName() != null) {
            String name = validationExceptionField.getName();

            jsonWriter.name("name");
            jsonWriter.value(name);
        }

        if (validationExceptionField.getMessage() != null) {
            String message = validationExceptionField.getMessage();

            jsonWriter.name("message");
            jsonWriter.value(message);
        }

        jsonWriter.endObject();
    }

    /**
     * Stays null until getInstance first creates the shared instance.
     */
    private static ValidationExceptionFieldJsonMarshaller instance;
    public static ValidationExceptionFieldJsonMarshaller getInstance() {
        if (instance == null) instance = new ValidationExceptionFieldJsonMarshaller();
        return instance;
    }
}
