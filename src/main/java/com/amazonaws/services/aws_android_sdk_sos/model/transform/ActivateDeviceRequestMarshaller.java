/*
 * Builds the HTTP request for the ActivateDevice operation: a POST to "/" tagged through
 * X-Amz-Target. Its JSON body carries arn, versionNumber and activationCode, each only when set.
 * The body is written into a StringWriter and measured in UTF-8 bytes for Content-Length, and any
 * error on the way is rethrown as an AmazonClientException.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.AmazonClientException;
import com.amazonaws.DefaultRequest;
import com.amazonaws.Request;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.services.aws_android_sdk_sos.model.ActivateDeviceRequest;
import com.amazonaws.transform.Marshaller;
import com.amazonaws.util.StringInputStream;
import com.amazonaws.util.StringUtils;
import com.amazonaws.util.json.AwsJsonWriter;
import com.amazonaws.util.json.JsonUtils;

import java.io.StringWriter;

public class ActivateDeviceRequestMarshaller implements
        Marshaller<Request<ActivateDeviceRequest>, ActivateDeviceRequest> {

    public Request<ActivateDeviceRequest> marshall(ActivateDeviceRequest activateDeviceRequest) {
        // A null argument raises a client exception before any request object is built.
        if (activateDeviceRequest == null) {
            throw new AmazonClientException(
                    "Invalid argument passed to marshall(ActivateDeviceRequest)");
        }

        Request<ActivateDeviceRequest> request = new DefaultRequest<ActivateDeviceRequest>(
                activateDeviceRequest, "AWSSimpleOncallService");
        String target = "AwsSOSInterfaceService.ActivateDevice";
        request.addHeader("X-Amz-Target", target);

        request.setHttpMethod(HttpMethodName.POST);
        request.setResourcePath("/");

        try {
            final StringWriter writer = new StringWriter();
            final AwsJsonWriter jsonWriter = JsonUtils.getJsonWriter(writer);

            jsonWriter.beginObject();

            String arn = activateDeviceRequest.getArn();
            if (arn != null) {
                jsonWriter.name("arn");
                jsonWriter.value(arn);
            }
            // versionNumber is a boxed Integer, so "not set" can be told apart from zero. Null
            // leaves the key out, while 0 writes "versionNumber":0 as a JSON number, not a string.
            Integer versionNumber = activateDeviceRequest.getVersionNumber();
            if (versionNumber != null) {
                jsonWriter.name("versionNumber");
                jsonWriter.value(versionNumber);
            }
            String activationCode = activateDeviceRequest.getActivationCode();
            if (activationCode != null) {
                jsonWriter.name("activationCode");
                jsonWriter.value(activationCode);
            }

            jsonWriter.endObject();

            jsonWriter.close();

            // The same text feeds both the content stream and the length, so the header describes
            // exactly what is sent. For an all-ASCII body, byte and character counts agree.
            String snippet = writer.toString();
            byte[] content = snippet.getBytes(StringUtils.UTF8);
            request.setContent(new StringInputStream(snippet));
            request.addHeader("Content-Length",
                    Integer.toString(content.length));
        } catch (Throwable t) {
            throw new AmazonClientException(
                    "Unable to marshall request to JSON: " + t.getMessage(), t);
        }
        // Content-Type falls back to application/x-amz-json-1.1 only when no such header is
        // present.
        if (!request.getHeaders().containsKey("Content-Type")) {
            request.addHeader("Content-Type", "application/x-amz-json-1.1");
        }

        return request;
    }
}
