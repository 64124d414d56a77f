/*
 * Writes an Engagement as one JSON object to a writer supplied by the caller, emitting each of its
 * eleven properties only when non-null. Nine are strings and two, createdTime and stoppedTime, are
 * passed to the writer's Date overload, so their text form is decided by AwsJsonWriter. The caller
 * must have the writer in a position where a value is expected, for example right after a name
 * call.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.Engagement;
import com.amazonaws.util.json.AwsJsonWriter;

import java.util.Date;

class EngagementJsonMarshaller {

    /**
     * Because null properties are omitted rather than written as JSON null,
     * EngagementJsonUnmarshaller never sees those members and never calls their setters. An
     * engagement with only arn set is written as {"arn": ...}.
     */
    public void marshall(Engagement engagement, AwsJsonWriter jsonWriter) throws Exception {
        jsonWriter.beginObject();

        if (engagement.getArn() != null) {
            String arn = engagement.getArn();
            jsonWriter.name("arn");
            jsonWriter.value(arn);
        }
        if (engagement.getRecipient() != null) {
            String recipient = engagement.getRecipient();
            jsonWriter.name("recipient");
            jsonWriter.value(recipient);
        }
        if (engagement.getPlanArn() != null) {
            String planArn = engagement.getPlanArn();
            jsonWriter.name("planArn");
            jsonWriter.value(planArn);
        }
        if (engagement.getSender() != null) {
            String sender = engagement.getSender();
            jsonWriter.name("sender");
            jsonWriter.value(sender);
        }
        if (engagement.getSubject() != null) {
            String subject = engagement.getSubject();
            jsonWriter.name("subject");
            jsonWriter.value(subject);
        }
        if (engagement.getContent() != null) {
            String content = engagement.getContent();
            jsonWriter.name("content");
            jsonWriter.value(content);
        }
        if (engagement.getPublicSubject() != null) {
            String publicSubject = engagement.getPublicSubject();
            jsonWriter.name("publicSubject");
            jsonWriter.value(publicSubject);
        }
        if (engagement.getPublicContent() != null) {
            String publicContent = engagement.getPublicContent();
            jsonWriter.name("publicContent");
            jsonWriter.value(publicContent);
        }
        if (engagement.getIncidentId() != null) {
            String incidentId = engagement.getIncidentId();
            jsonWriter.name("incidentId");
            jsonWriter.value(incidentId);
        }
        // Dates go through AwsJsonWriter's Date overload. EngagementJsonUnmarshaller reads them
        // back with DateJsonUnmarshaller, so a format change on one side must be matched on the
        // other.
        if (engagement.getCreatedTime() != null) {
            Date createdTime = engagement.getCreatedTime();
            jsonWriter.name("createdTime");
            jsonWriter.value(createdTime);
        }
        if (engagement.getStoppedTime() != null) {
            Date stoppedTime = engagement.getStoppedTime();
            jsonWriter.name("stoppedTime");
            jsonWriter.value(stoppedTime);
        }
        jsonWriter.endObject();
    }

    private static EngagementJsonMarshaller instance;

    /**
     * Lazily creates the shared instance; there is no synchronization and no per-instance state.
     */
    public static EngagementJsonMarshaller getInstance() {
        if (instance == null)
            instance = new EngagementJsonMarshaller();
        return instance;
    }
}
