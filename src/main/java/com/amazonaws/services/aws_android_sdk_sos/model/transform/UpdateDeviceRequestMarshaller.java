/*
 * Turns an UpdateDeviceRequest into a POST to the service root whose body is a JSON object of the
 * request's non-null fields. The X-Amz-Target header names the operation. marshall first sets the
 * headers, method and path, then writes the body through an AwsJsonWriter backed by a
 * StringWriter. It then stores that text as the content with its byte length, and adds a default
 * Content-Type last. Any failure while the body is written is rethrown as an
 * AmazonClientException.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.AmazonClientException;
import com.amazonaws.DefaultRequest;
import com.amazonaws.Request;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.services.aws_android_sdk_sos.model.UpdateDeviceRequest;
import com.amazonaws.transform.Marshaller;
import com.amazonaws.util.StringInputStream;
import com.amazonaws.util.StringUtils;
import com.amazonaws.util.json.AwsJsonWriter;
import com.amazonaws.util.json.JsonUtils;

import java.io.StringWriter;

/**
 * Update device request marshaller
 */
public class UpdateDeviceRequestMarshaller implements Marshaller<Request<UpdateDeviceRequest>, UpdateDeviceRequest> {

    @Override
    public Request<UpdateDeviceRequest> marshall(UpdateDeviceRequest updateDeviceRequest) {

        // A null request is rejected at once, before any request object or body is built.
        if (updateDeviceRequest == null) {
            throw new AmazonClientException("Invalid argument passed to marshall(UpdateDeviceRequest)");
        }

        Request<UpdateDeviceRequest> request = new DefaultRequest<UpdateDeviceRequest>(updateDeviceRequest, "AWSSimpleOncallService");
        // The resource path is always "/", so this header is what tells the service which
        // operation to run.
        request.addHeader("X-Amz-Target", "AwsSOSInterfaceService.UpdateDevice");

        request.setHttpMethod(HttpMethodName.POST);
        request.setResourcePath("/");

        try {
            final StringWriter stringWriter = new StringWriter();
            final AwsJsonWriter jsonWriter = JsonUtils.getJsonWriter(stringWriter);

            jsonWriter.beginObject();

            // Each field is written only when non-null, so an unset field is left out of the JSON
            // rather than sent as null; a request with only name set yields {"name":"..."}.
            if (updateDeviceRequest.getArn() != null) {
                String arn = updateDeviceRequest.getArn();

                jsonWriter.name("arn");
                jsonWriter.value(arn);
            }

            if (updateDeviceRequest.getName() != null) {
                String name = updateDeviceRequest.getName();

                jsonWriter.name("name");
                jsonWriter.value(name);
            }

            if (updateDeviceRequest.getType() != null) {
                String type = updateDeviceRequest.getType();

                jsonWriter.name("type");
                jsonWriter.value(type);
            }

            if (updateDeviceRequest.getDeliveryAddress() != null) {
                String deliveryAddress = updateDeviceRequest.getDeliveryAddress();

                jsonWriter.name("deliveryAddress");
                jsonWriter.value(deliveryAddress);
            }

            if (updateDeviceRequest.getVersionNumber() != null) {
                Integer versionNumber = updateDeviceRequest.getVersionNumber();

                jsonWriter.name("versionNumber");
                // versionNumber is written as a JSON number, not as a quoted string.
                jsonWriter.value(versionNumber);
            }

            jsonWriter.endObject();

            // The writer is closed before the StringWriter is read, so all output is in the
            // string.
            jsonWriter.close();
            String snippet = stringWriter.toString();
            // Content-Length counts UTF-8 bytes, not characters: a name of "é" is one char but
            // adds 2 to the length.
            byte[] content = snippet.getBytes(StringUtils.UTF8);
            request.setContent(new StringInputStream(snippet));
            request.addHeader("Content-Length", Integer.toString(content.length));

        } catch (Throwable t) {
            // Any writer or encoding failure is wrapped here with its message, and the original is
            // kept as the cause.
            throw new AmazonClientException("Unable to marshall request to JSON: " + t.getMessage(), t);

        }

        // Content-Type is added only if no header of that name is already on the request.
        if (!request.getHeaders().containsKey("Content-Type")) {
            request.addHeader("Content-Type", "application/x-amz-json-1.1");
        }

        return request;
    }
}
