/*
 * Builds the HTTP request for the engagement-creation call. It is a POST to "/" whose X-Amz-Target
 * header names AwsSOSInterfaceService.CreateEngagement. The JSON body holds the request's non-null
 * recipient, sender, subject, content and incidentId. Any error while writing the body surfaces as
 * an AmazonClientException that carries the cause.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.AmazonClientException;
import com.amazonaws.DefaultRequest;
import com.amazonaws.Request;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.services.aws_android_sdk_sos.model.CreateEngagementRequest;
import com.amazonaws.transform.Marshaller;
import com.amazonaws.util.StringInputStream;
import com.amazonaws.util.StringUtils;
import com.amazonaws.util.json.AwsJsonWriter;
import com.amazonaws.util.json.JsonUtils;

import java.io.StringWriter;

public class CreateEngagementRequestMarshaller implements
        Marshaller<Request<CreateEngagementRequest>, CreateEngagementRequest> {

    public Request<CreateEngagementRequest> marshall(CreateEngagementRequest createEngagementRequest) {
        // Rejects a null argument before any request is built.
        if (createEngagementRequest == null) {
            throw new AmazonClientException("Invalid argument passed to marshall(CreateEngagementRequest)");
        }

        Request<CreateEngagementRequest> request = new DefaultRequest<CreateEngagementRequest>(
                createEngagementRequest, "AWSSimpleOncallService");
        String target = "AwsSOSInterfaceService.CreateEngagement";
        request.addHeader("X-Amz-Target", target);

        request.setHttpMethod(HttpMethodName.POST);
        request.setResourcePath("/");

        try {
            final StringWriter writer = new StringWriter();
            final AwsJsonWriter jsonWriter = JsonUtils.getJsonWriter(writer);

            jsonWriter.beginObject();

            String recipient = createEngagementRequest.getRecipient();
            // Null fields are omitted from the JSON entirely, and the rest are written in this
            // fixed order.
            if (recipient != null) {
                jsonWriter.name("recipient");
                jsonWriter.value(recipient);
            }
            String sender = createEngagementRequest.getSender();
            if (sender != null) {
                jsonWriter.name("sender");
                jsonWriter.value(sender);
            }
            String subject = createEngagementRequest.getSubject();
            if (subject != null) {
                jsonWriter.name("subject");
                jsonWriter.value(subject);
            }
            // This content string is a field of the engagement and becomes one JSON member; it is
            // separate from the request body set below.
            String content = createEngagementRequest.getContent();
            if (content != null) {
                jsonWriter.name("content");
                jsonWriter.value(content);
            }
            String incidentId = createEngagementRequest.getIncidentId();
            if (incidentId != null) {
                jsonWriter.name("incidentId");
                jsonWriter.value(incidentId);
            }

            jsonWriter.endObject();

            jsonWriter.close();

            String snippet = writer.toString();
            // Named bytes because content is already taken by the field above. Its length is the
            // UTF-8 byte count, so a body with one "é" reports one more byte than it has
            // characters.
            byte[] bytes = snippet.getBytes(StringUtils.UTF8);
            request.setContent(new StringInputStream(snippet));
            request.addHeader("Content-Length",
                    Integer.toString(bytes.length));
        } catch (Throwable t) {
            // Wraps every Throwable, unchecked ones included, and keeps the original as the cause.
            throw new AmazonClientException(
                    "Unable to marshall request to JSON: " + t.getMessage(), t);
        }
        // Adds the JSON content type only when no Content-Type header was set earlier.
        if (!request.getHeaders().containsKey("Content-Type")) {
            request.addHeader("Content-Type", "application/x-amz-json-1.1");
        }

        return request;
    }
}
