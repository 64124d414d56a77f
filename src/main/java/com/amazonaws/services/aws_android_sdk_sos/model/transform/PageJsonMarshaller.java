/*
 * Writes a Page as one JSON object into a writer the caller supplies, putting each of its fifteen
 * string and date properties under a fixed key. marshall opens and closes the object itself, so
 * the caller must have the writer at a point where a value is allowed, such as after a name or
 * inside an array. The key strings must match the ones PageJsonUnmarshaller looks for, or a round
 * trip loses that field.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.Page;
import com.amazonaws.util.json.AwsJsonWriter;

import java.util.Date;

/**
 * Page JSON Marshaller
 */
class PageJsonMarshaller {

    /**
     * A null property is left out entirely rather than written as JSON null, so a reader sees the
     * key as missing. For example, a Page with only arn and sentTime set gives an object with
     * exactly those two keys. Keys come out in the order of the checks below.
     */
    public void marshall(Page page, AwsJsonWriter jsonWriter) throws Exception {
        jsonWriter.beginObject();

        if (page.getArn() != null) {
            String arn = page.getArn();
            jsonWriter.name("arn");
            jsonWriter.value(arn);
        }
        if (page.getEngagementArn() != null) {
            String engagementArn = page.getEngagementArn();
            jsonWriter.name("engagementArn");
            jsonWriter.value(engagementArn);
        }
        if (page.getContactArn() != null) {
            String contactArn = page.getContactArn();
            jsonWriter.name("contactArn");
            jsonWriter.value(contactArn);
        }
        if (page.getPlanArn() != null) {
            String planArn = page.getPlanArn();
            jsonWriter.name("planArn");
            jsonWriter.value(planArn);
        }
        if (page.getSender() != null) {
            String sender = page.getSender();
            jsonWriter.name("sender");
            jsonWriter.value(sender);
        }
        if (page.getContent() != null) {
            String content = page.getContent();
            jsonWriter.name("content");
            jsonWriter.value(content);
        }
        if (page.getSubject() != null) {
            String subject = page.getSubject();
            jsonWriter.name("subject");
            jsonWriter.value(subject);
        }
        if (page.getPublicSubject() != null) {
            String publicSubject = page.getPublicSubject();
            jsonWriter.name("publicSubject");
            jsonWriter.value(publicSubject);
        }
        if (page.getPublicContent() != null) {
            String publicContent = page.getPublicContent();
            jsonWriter.name("publicContent");
            jsonWriter.value(publicContent);
        }
        if (page.getIncidentId() != null) {
            String incidentId = page.getIncidentId();
            jsonWriter.name("incidentId");
            jsonWriter.value(incidentId);
        }
        // The three time fields go through the writer's Date overload, so AwsJsonWriter decides
        // their text form, not this class.
        if (page.getSentTime() != null) {
            Date sentTime = page.getSentTime();
            jsonWriter.name("sentTime");
            jsonWriter.value(sentTime);
        }
        if (page.getReadTime() != null) {
            Date readTime = page.getReadTime();
            jsonWriter.name("readTime");
            jsonWriter.value(readTime);
        }
        if (page.getDeliveryTime() != null) {
            Date deliveryTime = page.getDeliveryTime();
            jsonWriter.name("deliveryTime");
            jsonWriter.value(deliveryTime);
        }
        if (page.getAcceptCode() != null) {
            String acceptCode = page.getAcceptCode();
            jsonWriter.name("acceptCode");
            jsonWriter.value(acceptCode);
        }
        if (page.getOriginalRegion() != null) {
            String originalRegion = page.getOriginalRegion();
            jsonWriter.name("originalRegion");
            jsonWriter.value(originalRegion);
        }

        // The object must be closed before the caller writes anything else to this writer; if a
        // write throws part way, the object is left open.
        jsonWriter.endObject();
    }

    /**
     * Shared by every caller; the marshaller keeps no other state, so reuse only shares the writer
     * passed in on each call.
     */
    private static PageJsonMarshaller instance;

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static PageJsonMarshaller getInstance() {
        if (instance == null) instance = new PageJsonMarshaller();
        return instance;
    }
}
