/*
 * Reads one JSON object into an Owner, taking its type and identifier as strings. unmarshall reads
 * at the reader's current position, so other unmarshallers can call it for a nested value or a
 * list element. getInstance shares one instance.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.Owner;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.SimpleTypeJsonUnmarshallers.*;
import com.amazonaws.transform.Unmarshaller;
import com.amazonaws.util.json.AwsJsonReader;

class OwnerJsonUnmarshaller implements
        Unmarshaller<Owner, JsonUnmarshallerContext> {

    public Owner unmarshall(JsonUnmarshallerContext context) throws Exception {
        AwsJsonReader reader = context.getReader();
        // A value that is not a container, such as JSON null, is consumed and null is returned. A
        // null entry in a list therefore yields a null element instead of an exception.
        if (!reader.isContainer()) {
            reader.skipValue();
            return null;
        }

        Owner owner = new Owner();

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("type")) {
                owner.setType(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("identifier")) {
                owner.setIdentifier(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else {
                // Keys other than type and identifier are skipped together with their values.
                reader.skipValue();
            }
        }
        reader.endObject();

        return owner;
    }

    /**
     * Created lazily and reused. The class keeps no state, so even two instances made by racing
     * first calls behave alike.
     */
    private static OwnerJsonUnmarshaller instance;

    public static OwnerJsonUnmarshaller getInstance() {
        if (instance == null)
            instance = new OwnerJsonUnmarshaller();
        return instance;
    }
}
