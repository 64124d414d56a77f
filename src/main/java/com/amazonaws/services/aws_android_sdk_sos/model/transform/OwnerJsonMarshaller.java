/*
 * Writes an Owner as a nested JSON object holding type and identifier, each only when non-null,
 * into a writer the caller owns. The caller must write the field name first, pass a non-null owner
 * (a null one throws NullPointerException at the first getter) and close the writer itself.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.Owner;
import com.amazonaws.util.json.AwsJsonWriter;

class OwnerJsonMarshaller {
    private static OwnerJsonMarshaller instance;

    public void marshall(Owner owner, AwsJsonWriter awsJsonWriter) throws Exception {
        awsJsonWriter.beginObject();
        String type = owner.getType();
        if (type != null) {
            awsJsonWriter.name("type");
            awsJsonWriter.value(type);
        }
        String identifier = owner.getIdentifier();
        if (identifier != null) {
            awsJsonWriter.name("identifier");
            awsJsonWriter.value(identifier);
        }
        awsJsonWriter.endObject();
    }

    public static OwnerJsonMarshaller getInstance() {
        if (instance == null) {
            instance = new OwnerJsonMarshaller();
        }
        return instance;
    }
}
