/*
 * Reads one Contact from the JSON reader held by the context, mirroring the keys
 * ContactJsonMarshaller writes. It walks the object key by key and hands each known key to the
 * matching simple-type or list unmarshaller. That unmarshaller consumes the key's value from the
 * same reader, and every other key is skipped.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.Contact;
import com.amazonaws.services.aws_android_sdk_sos.model.Owner;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.ListUnmarshaller;
import com.amazonaws.transform.SimpleTypeJsonUnmarshallers;
import com.amazonaws.transform.Unmarshaller;
import com.amazonaws.util.json.AwsJsonReader;

class ContactJsonUnmarshaller implements
        Unmarshaller<Contact, JsonUnmarshallerContext> {

    public Contact unmarshall(JsonUnmarshallerContext context) throws Exception {
        AwsJsonReader reader = context.getReader();
        // Anything that is not an object or array, such as a JSON null in place of a contact, is
        // consumed and mapped to null. This leaves the reader positioned at the next value.
        if (!reader.isContainer()) {
            reader.skipValue();
            return null;
        }

        Contact contact = new Contact();

        reader.beginObject();
        // Keys may arrive in any order, and a key absent from the input leaves its field unset on
        // the new Contact.
        while (reader.hasNext()) {
            String name = reader.nextName();

            if (name.equals("arn")) {
                contact.setArn(SimpleTypeJsonUnmarshallers.StringJsonUnmarshaller
                        .getInstance().unmarshall(context));
            } else if (name.equals("alias")) {
                contact.setAlias(SimpleTypeJsonUnmarshallers.StringJsonUnmarshaller
                        .getInstance().unmarshall(context));
            } else if (name.equals("contactName")) {
                contact.setContactName(SimpleTypeJsonUnmarshallers.StringJsonUnmarshaller
                        .getInstance().unmarshall(context));
            } else if (name.equals("contactType")) {
                contact.setContactType(SimpleTypeJsonUnmarshallers.StringJsonUnmarshaller
                        .getInstance().unmarshall(context));
            } else if (name.equals("owners")) {
                // The owners array is read element by element with OwnerJsonUnmarshaller into a
                // list.
                contact.setOwners(new ListUnmarshaller<Owner>(
                        OwnerJsonUnmarshaller.getInstance()).unmarshall(context));
            } else if (name.equals("defaultPlanArn")) {
                contact.setDefaultPlanArn(SimpleTypeJsonUnmarshallers.StringJsonUnmarshaller
                        .getInstance().unmarshall(context));
            } else if (name.equals("versionNumber")) {
                contact.setVersionNumber(SimpleTypeJsonUnmarshallers.IntegerJsonUnmarshaller
                        .getInstance().unmarshall(context));
            } else {
                // The value of an unknown key must be skipped. Otherwise the next nextName call
                // would land on a value instead of a name.
                reader.skipValue();
            }
        }
        reader.endObject();
        return contact;
    }

    private static ContactJsonUnmarshaller instance;

    public static ContactJsonUnmarshaller getInstance() {
        if (instance == null)
            instance = new ContactJsonUnmarshaller();
        return instance;
    }
}
