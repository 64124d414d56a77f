/*
 * Writes one Contact as a JSON object onto a writer that the caller supplies and that this method
 * never closes, so the object can be nested inside a larger document. Scalar fields are written
 * when non-null. The owners list becomes a JSON array whose elements are produced by
 * OwnerJsonMarshaller on the same writer.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.Contact;
import com.amazonaws.services.aws_android_sdk_sos.model.Owner;
import com.amazonaws.util.json.AwsJsonWriter;

import java.util.List;

class ContactJsonMarshaller {

    public void marshall(Contact contact, AwsJsonWriter jsonWriter)
            throws Exception {

        jsonWriter.beginObject();

        String arn = contact.getArn();
        if (arn != null) {
            jsonWriter.name("arn");
            jsonWriter.value(arn);
        }
        String alias = contact.getAlias();
        if (alias != null) {
            jsonWriter.name("alias");
            jsonWriter.value(alias);
        }
        String contactName = contact.getContactName();
        if (contactName != null) {
            jsonWriter.name("contactName");
            jsonWriter.value(contactName);
        }
        String contactType = contact.getContactType();
        if (contactType != null) {
            jsonWriter.name("contactType");
            jsonWriter.value(contactType);
        }
        List<Owner> owners = contact.getOwners();
        // A null list omits the key, and an empty list writes "owners":[]. Null entries are
        // skipped, so a list of three owners with one null yields an array of two objects.
        if (owners != null) {
            jsonWriter.name("owners");
            jsonWriter.beginArray();
            for (Owner ownersItem : owners) {
                if (ownersItem != null) {
                    OwnerJsonMarshaller.getInstance().marshall(ownersItem,
                            jsonWriter);
                }
            }
            jsonWriter.endArray();
        }
        String defaultPlanArn = contact.getDefaultPlanArn();
        if (defaultPlanArn != null) {
            jsonWriter.name("defaultPlanArn");
            jsonWriter.value(defaultPlanArn);
        }
        Integer versionNumber = contact.getVersionNumber();
        if (versionNumber != null) {
            jsonWriter.name("versionNumber");
            jsonWriter.value(versionNumber);
        }

        jsonWriter.endObject();
    }

    /**
     * Lazily created shared instance; the class has no instance fields, so one object serves all
     * callers.
     */
    private static ContactJsonMarshaller instance;

    public static ContactJsonMarshaller getInstance() {
        if (instance == null)
            instance = new ContactJsonMarshaller();
        return instance;
    }
}
