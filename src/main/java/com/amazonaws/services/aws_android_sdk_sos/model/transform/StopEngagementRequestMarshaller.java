/*
 * Turns a StopEngagementRequest into a POST to the root path whose X-Amz-Target header names the
 * StopEngagement operation. The body is a JSON object holding arn and stopReason when they are
 * set. It is built in a string buffer and then attached as a stream, together with its byte
 * length.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.AmazonClientException;
import com.amazonaws.DefaultRequest;
import com.amazonaws.Request;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.services.aws_android_sdk_sos.model.StopEngagementRequest;
import com.amazonaws.transform.Marshaller;
import com.amazonaws.util.StringInputStream;
import com.amazonaws.util.StringUtils;
import com.amazonaws.util.json.AwsJsonWriter;
import com.amazonaws.util.json.JsonUtils;

import java.io.StringWriter;

public class StopEngagementRequestMarshaller implements
        Marshaller<Request<StopEngagementRequest>, StopEngagementRequest> {

    public Request<StopEngagementRequest> marshall(
            StopEngagementRequest stopEngagementRequest) {
        // A null request is rejected before any Request object is built.
        if (stopEngagementRequest == null) {
            throw new AmazonClientException(
                    "Invalid argument passed to marshall(StopEngagementRequest)");
        }

        Request<StopEngagementRequest> request = new DefaultRequest<StopEngagementRequest>(
                stopEngagementRequest, "AWSSimpleOncallService");
        String target = "AwsSOSInterfaceService.StopEngagement";
        request.addHeader("X-Amz-Target", target);

        request.setHttpMethod(HttpMethodName.POST);
        request.setResourcePath("/");

        try {
            StringWriter stringWriter = new StringWriter();
            AwsJsonWriter jsonWriter = JsonUtils.getJsonWriter(stringWriter);

            jsonWriter.beginObject();

            // Null fields are left out of the body rather than written as JSON null, so with
            // neither field set the body is {}.
            if (stopEngagementRequest.getArn() != null) {
                String arn = stopEngagementRequest.getArn();
                jsonWriter.name("arn");
                jsonWriter.value(arn);
            }

            if (stopEngagementRequest.getStopReason() != null) {
                String stopReason = stopEngagementRequest.getStopReason();
                jsonWriter.name("stopReason");
                jsonWriter.value(stopReason);
            }

            jsonWriter.endObject();
            jsonWriter.close();

            String snippet = stringWriter.toString();
            // Content-Length counts UTF-8 bytes, not characters. {"arn":"a"} is 11 bytes, and a
            // stopReason containing é adds two bytes for that one character.
            byte[] content = snippet.getBytes(StringUtils.UTF8);
            request.setContent(new StringInputStream(snippet));
            request.addHeader("Content-Length", Integer.toString(content.length));
        } catch (Throwable t) {
            throw new AmazonClientException(
                    "Unable to marshall request to JSON: " + t.getMessage(), t);
        }

        // The JSON 1.1 content type is set only when the request has no Content-Type header yet.
        if (!request.getHeaders().containsKey("Content-Type")) {
            request.addHeader("Content-Type", "application/x-amz-json-1.1");
        }

        return request;
    }

}
