/*
 * Reads the JSON value at the reader's position into an Engagement, the inverse of
 * EngagementJsonMarshaller. It uses the same eleven member names, reading nine as strings and
 * createdTime and stoppedTime as dates. A non-container value yields null, and unknown members are
 * skipped, so the reader ends just past the value either way.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.Engagement;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.SimpleTypeJsonUnmarshallers.*;
import com.amazonaws.transform.Unmarshaller;
import com.amazonaws.util.json.AwsJsonReader;

/**
 * Engagement JSON Unmarshaller
 */

class EngagementJsonUnmarshaller implements Unmarshaller<Engagement, JsonUnmarshallerContext> {

    public Engagement unmarshall(JsonUnmarshallerContext context) throws Exception {
        AwsJsonReader reader = context.getReader();
        // When the current value is not a container, such as a JSON null, it is consumed and null
        // is returned. Callers must therefore handle a null Engagement.
        if (!reader.isContainer()) {
            reader.skipValue();
            return null;
        }

        Engagement engagement = new Engagement();

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("arn")) {
                engagement.setArn(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("recipient")) {
                engagement.setRecipient(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("planArn")) {
                engagement.setPlanArn(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("sender")) {
                engagement.setSender(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("subject")) {
                engagement.setSubject(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("content")) {
                engagement.setContent(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("publicSubject")) {
                engagement.setPublicSubject(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("publicContent")) {
                engagement.setPublicContent(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("incidentId")) {
                engagement.setIncidentId(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("createdTime")) {
                // Both time members are parsed by DateJsonUnmarshaller; the incoming text must be
                // in a form it accepts, or the exception propagates out of unmarshall.
                engagement.setCreatedTime(DateJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("stoppedTime")) {
                engagement.setStoppedTime(DateJsonUnmarshaller.getInstance().unmarshall(context));
            } else {
                // Consumes the value of any unmapped member so the next nextName call lands on a
                // name.
                reader.skipValue();
            }
        }

        reader.endObject();
        return engagement;
    }

    private static EngagementJsonUnmarshaller instance;
    /**
     * Lazily created shared instance, without synchronization.
     */
    public static EngagementJsonUnmarshaller getInstance() {
        if (instance == null)
            instance = new EngagementJsonUnmarshaller();
        return instance;
    }
}
