/*
 * Reads a ListContacts response object into a ListContactsResult. nextToken is read as a string,
 * and contacts is read as an array whose elements are each parsed by ContactJsonUnmarshaller.
 * Unknown members are skipped. A member missing from the response leaves its setter uncalled.
 * There is no isContainer check, so the top-level value is expected to be an object.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.Contact;
import com.amazonaws.services.aws_android_sdk_sos.model.ListContactsResult;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.ListUnmarshaller;
import com.amazonaws.transform.SimpleTypeJsonUnmarshallers.*;
import com.amazonaws.transform.Unmarshaller;
import com.amazonaws.util.json.AwsJsonReader;

/**
 * ListContactsResult JSON Unmarshaller
 */
public class ListContactsResultJsonUnmarshaller implements
        Unmarshaller<ListContactsResult, JsonUnmarshallerContext> {

    public ListContactsResult unmarshall(JsonUnmarshallerContext context) throws Exception {
        ListContactsResult listContactsResult = new ListContactsResult();

        AwsJsonReader reader = context.getReader();
        reader.beginObject();

        while (reader.hasNext()) {
            String name = reader.nextName();

            if (name.equals("nextToken")) {
                listContactsResult.setNextToken(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("contacts")) {
                // A fresh ListUnmarshaller wraps the shared ContactJsonUnmarshaller and applies it
                // to each element of the contacts array.
                listContactsResult.setContacts(new ListUnmarshaller<Contact>(
                        ContactJsonUnmarshaller.getInstance()).unmarshall(context));
            } else {
                // Consumes the values of unmapped members so the next nextName call reads a name.
                reader.skipValue();
            }
        }

        reader.endObject();
        return listContactsResult;
    }

    private static ListContactsResultJsonUnmarshaller instance;

    /**
     * Lazily creates the shared instance without synchronization.
     */
    public static ListContactsResultJsonUnmarshaller getInstance() {
        if (instance == null)
            instance = new ListContactsResultJsonUnmarshaller();
        return instance;
    }
}
