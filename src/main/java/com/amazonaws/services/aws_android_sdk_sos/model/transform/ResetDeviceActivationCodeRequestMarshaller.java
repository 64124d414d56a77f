/*
 * Turns a ResetDeviceActivationCodeRequest into an HTTP request: a POST to the root path whose
 * X-Amz-Target header names the operation. The body is a JSON object holding arn and versionNumber
 * when they are set. The body is built in memory and attached with a Content-Length in bytes, and
 * a JSON Content-Type is added last if none is present.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.AmazonClientException;
import com.amazonaws.DefaultRequest;
import com.amazonaws.Request;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.services.aws_android_sdk_sos.model.ResetDeviceActivationCodeRequest;
import com.amazonaws.transform.Marshaller;
import com.amazonaws.util.StringInputStream;
import com.amazonaws.util.StringUtils;
import com.amazonaws.util.json.AwsJsonWriter;
import com.amazonaws.util.json.JsonUtils;

import java.io.StringWriter;

/**
 * ResetDeviceActivationCodeRequest Marshaller
 */
public class ResetDeviceActivationCodeRequestMarshaller implements
        Marshaller<Request<ResetDeviceActivationCodeRequest>, ResetDeviceActivationCodeRequest> {

    /**
     * A null argument fails at once with AmazonClientException instead of producing an empty
     * request.
     */
    public Request<ResetDeviceActivationCodeRequest> marshall(ResetDeviceActivationCodeRequest resetDeviceActivationCodeRequest) {
        if (resetDeviceActivationCodeRequest == null) {
            throw new AmazonClientException("Invalid argument passed to marshall(ResetDeviceActivationCodeRequest)");
        }

        Request<ResetDeviceActivationCodeRequest> request = new DefaultRequest<ResetDeviceActivationCodeRequest>(resetDeviceActivationCodeRequest,
                "AWSSimpleOncallService");
        // The path and method are fixed, so this header is what tells the service which operation
        // to run.
        request.addHeader("X-Amz-Target", "AwsSOSInterfaceService.ResetDeviceActivationCode");

        request.setHttpMethod(HttpMethodName.POST);
        request.setResourcePath("/");

        try {
            final StringWriter stringWriter = new StringWriter();
            AwsJsonWriter jsonWriter = JsonUtils.getJsonWriter(stringWriter);
            jsonWriter.beginObject();

            // Null fields are left out of the body; a request with neither field set sends an
            // empty object.
            if (resetDeviceActivationCodeRequest.getArn() != null) {
                String arn = resetDeviceActivationCodeRequest.getArn();
                jsonWriter.name("arn");
                jsonWriter.value(arn);
            }

            if (resetDeviceActivationCodeRequest.getVersionNumber() != null) {
                Integer versionNumber = resetDeviceActivationCodeRequest.getVersionNumber();
                jsonWriter.name("versionNumber");
                jsonWriter.value(versionNumber);
            }

            jsonWriter.endObject();
            // Closing the writer before reading the buffer makes sure all written text has reached
            // the StringWriter.
            jsonWriter.close();

            // Content-Length counts UTF-8 bytes, not characters. For example, an arn containing
            // one é adds one to the string length but two to the header value.
            byte[] content = stringWriter.toString().getBytes(StringUtils.UTF8);
            request.setContent(new StringInputStream(stringWriter.toString()));
            request.addHeader("Content-Length", Integer.toString(content.length));
        } catch (Throwable t) {
            throw new AmazonClientException("Unable to marshall request to JSON: " + t.getMessage(), t);
        }

        // A Content-Type already on the request is kept; only a missing one is filled in.
        if (!request.getHeaders().containsKey("Content-Type")) {
            request.addHeader("Content-Type", "application/x-amz-json-1.1");
        }

        return request;
    }
}
