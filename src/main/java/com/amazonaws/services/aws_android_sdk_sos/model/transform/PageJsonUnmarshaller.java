/*
 * Reads a Page back from JSON by walking the object at the reader's position key by key. Each
 * known value is handed to the matching simple-type unmarshaller, which reads from the same
 * context reader. The keys mirror those PageJsonMarshaller writes. On return the reader sits just
 * past the value it read, whether a Page or null was produced.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.Page;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.SimpleTypeJsonUnmarshallers;
import com.amazonaws.transform.Unmarshaller;
import com.amazonaws.util.json.AwsJsonReader;

/**
 * Page JSON Unmarshaller
 */
class PageJsonUnmarshaller implements Unmarshaller<Page, JsonUnmarshallerContext> {

    /**
     * Works in one forward pass: a value that is not an object yields null; otherwise a fresh Page
     * is filled and returned. Keys may come in any order, and if a key appears twice the later
     * value wins because each setter simply overwrites.
     */
    public Page unmarshall(JsonUnmarshallerContext context) throws Exception {
        AwsJsonReader reader = context.getReader();

        // A value that is not a container, such as JSON null or a bare string, is skipped so the
        // stream stays aligned for the caller, and null is returned instead of an empty Page.
        if (!reader.isContainer()) {
            reader.skipValue();
            return null;
        }

        Page page = new Page();

        reader.beginObject();

        // Each pass takes one name and exactly one value. Every branch must read or skip that
        // value, or the next nextName call would land on a value instead of a key.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("arn")) {
                page.setArn(SimpleTypeJsonUnmarshallers.StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("engagementArn")) {
                page.setEngagementArn(SimpleTypeJsonUnmarshallers.StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("contactArn")) {
                page.setContactArn(SimpleTypeJsonUnmarshallers.StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("planArn")) {
                page.setPlanArn(SimpleTypeJsonUnmarshallers.StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("sender")) {
                page.setSender(SimpleTypeJsonUnmarshallers.StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("content")) {
                page.setContent(SimpleTypeJsonUnmarshallers.StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("subject")) {
                page.setSubject(SimpleTypeJsonUnmarshallers.StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("publicSubject")) {
                page.setPublicSubject(SimpleTypeJsonUnmarshallers.StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("publicContent")) {
                page.setPublicContent(SimpleTypeJsonUnmarshallers.StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("incidentId")) {
                page.setIncidentId(SimpleTypeJsonUnmarshallers.StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("sentTime")) {
                // The three time fields use the date unmarshaller; every other known key is read
                // as a string.
                page.setSentTime(SimpleTypeJsonUnmarshallers.DateJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("readTime")) {
                page.setReadTime(SimpleTypeJsonUnmarshallers.DateJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("deliveryTime")) {
                page.setDeliveryTime(SimpleTypeJsonUnmarshallers.DateJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("acceptCode")) {
                page.setAcceptCode(SimpleTypeJsonUnmarshallers.StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("originalRegion")) {
                page.setOriginalRegion(SimpleTypeJsonUnmarshallers.StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else {
                // An unknown key is skipped together with its whole value, nested objects
                // included, so extra fields are ignored rather than failing the read.
                reader.skipValue();
            }
        }

        // Consumes the closing brace so the reader is back in the enclosing structure for the
        // caller.
        reader.endObject();
        return page;
    }

    private static PageJsonUnmarshaller instance;

    public static PageJsonUnmarshaller getInstance() {
        // Creates the shared instance on first use and returns it afterwards.
        if (instance == null) instance = new PageJsonUnmarshaller();
        return instance;
    }
}
