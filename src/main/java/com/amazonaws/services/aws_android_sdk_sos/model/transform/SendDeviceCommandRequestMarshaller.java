/*
 * Builds the HTTP request for the SendDeviceCommand operation: a POST to "/" with an X-Amz-Target
 * header, and a JSON body holding deviceArn, commandType and commandPayload when each is set. The
 * body is turned into a string, measured in UTF-8 bytes for Content-Length and attached. A JSON
 * Content-Type is then added only if none exists.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.AmazonClientException;
import com.amazonaws.DefaultRequest;
import com.amazonaws.Request;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.services.aws_android_sdk_sos.model.SendDeviceCommandRequest;
import com.amazonaws.transform.Marshaller;
import com.amazonaws.util.StringInputStream;
import com.amazonaws.util.StringUtils;
import com.amazonaws.util.json.AwsJsonWriter;
import com.amazonaws.util.json.JsonUtils;

import java.io.StringWriter;

/**
 * SendDeviceCommandRequest Marshaller
 */
public class SendDeviceCommandRequestMarshaller implements
        Marshaller<Request<SendDeviceCommandRequest>, SendDeviceCommandRequest> {

    /**
     * A null request is rejected with AmazonClientException before anything is built.
     */
    public Request<SendDeviceCommandRequest> marshall(SendDeviceCommandRequest sendDeviceCommandRequest) {
        if (sendDeviceCommandRequest == null) {
            throw new AmazonClientException("Invalid argument passed to marshall(SendDeviceCommandRequest)");
        }

        Request<SendDeviceCommandRequest> request = new DefaultRequest<SendDeviceCommandRequest>(sendDeviceCommandRequest,
                "AWSSimpleOncallService");
        // The path and method here carry no operation name, so this header selects the operation
        // on the service side.
        request.addHeader("X-Amz-Target", "AwsSOSInterfaceService.SendDeviceCommand");

        request.setHttpMethod(HttpMethodName.POST);
        request.setResourcePath("/");

        try {
            final StringWriter stringWriter = new StringWriter();
            AwsJsonWriter jsonWriter = JsonUtils.getJsonWriter(stringWriter);
            jsonWriter.beginObject();

            if (sendDeviceCommandRequest.getDeviceArn() != null) {
                String deviceArn = sendDeviceCommandRequest.getDeviceArn();
                jsonWriter.name("deviceArn");
                jsonWriter.value(deviceArn);
            }

            if (sendDeviceCommandRequest.getCommandType() != null) {
                String commandType = sendDeviceCommandRequest.getCommandType();
                jsonWriter.name("commandType");
                jsonWriter.value(commandType);
            }

            // commandPayload is written as a JSON string value, so any structure inside it travels
            // escaped within that string rather than as nested JSON.
            if (sendDeviceCommandRequest.getCommandPayload() != null) {
                String commandPayload = sendDeviceCommandRequest.getCommandPayload();
                jsonWriter.name("commandPayload");
                jsonWriter.value(commandPayload);
            }

            jsonWriter.endObject();
            // Closing first makes sure every written character is in the StringWriter before it is
            // read.
            jsonWriter.close();

            // The body string is encoded once only to count its bytes and wrapped separately as
            // the content. The two agree for ASCII text, and each non-ASCII character adds extra
            // bytes to the header value.
            byte[] content = stringWriter.toString().getBytes(StringUtils.UTF8);
            request.setContent(new StringInputStream(stringWriter.toString()));
            request.addHeader("Content-Length", Integer.toString(content.length));
        } catch (Throwable t) {
            throw new AmazonClientException("Unable to marshall request to JSON: " + t.getMessage(), t);
        }

        // A Content-Type header that is already present is left as it is.
        if (!request.getHeaders().containsKey("Content-Type")) {
            request.addHeader("Content-Type", "application/x-amz-json-1.1");
        }

        return request;
    }
}
