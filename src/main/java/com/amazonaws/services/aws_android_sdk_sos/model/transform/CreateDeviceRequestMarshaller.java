/*
 * Turns a CreateDeviceRequest into an HTTP request for AWSSimpleOncallService. The X-Amz-Target
 * header selects the operation, and the path is always "/". The body is a JSON object holding only
 * the request's non-null string fields. Failures while writing the body are rethrown as
 * AmazonClientException.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.AmazonClientException;
import com.amazonaws.DefaultRequest;
import com.amazonaws.Request;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.services.aws_android_sdk_sos.model.CreateDeviceRequest;
import com.amazonaws.transform.Marshaller;
import com.amazonaws.util.StringInputStream;
import com.amazonaws.util.StringUtils;
import com.amazonaws.util.json.AwsJsonWriter;
import com.amazonaws.util.json.JsonUtils;

import java.io.StringWriter;

public class CreateDeviceRequestMarshaller implements
        Marshaller<Request<CreateDeviceRequest>, CreateDeviceRequest> {

    public Request<CreateDeviceRequest> marshall(CreateDeviceRequest createDeviceRequest) {
        // A null argument fails at once instead of producing an empty request.
        if (createDeviceRequest == null) {
            throw new AmazonClientException("Invalid argument passed to marshall(CreateDeviceRequest)");
        }

        Request<CreateDeviceRequest> request = new DefaultRequest<CreateDeviceRequest>(
                createDeviceRequest, "AWSSimpleOncallService");
        String target = "AwsSOSInterfaceService.CreateDevice";
        request.addHeader("X-Amz-Target", target);

        request.setHttpMethod(HttpMethodName.POST);
        request.setResourcePath("/");

        try {
            final StringWriter writer = new StringWriter();
            final AwsJsonWriter jsonWriter = JsonUtils.getJsonWriter(writer);

            jsonWriter.beginObject();

            String contactArn = createDeviceRequest.getContactArn();
            // Each field is written only when it is non-null, so unset fields are absent from the
            // JSON rather than sent as null.
            if (contactArn != null) {
                jsonWriter.name("contactArn");
                jsonWriter.value(contactArn);
            }
            String name = createDeviceRequest.getName();
            if (name != null) {
                jsonWriter.name("name");
                jsonWriter.value(name);
            }
            String type = createDeviceRequest.getType();
            if (type != null) {
                jsonWriter.name("type");
                jsonWriter.value(type);
            }
            String deliveryAddress = createDeviceRequest.getDeliveryAddress();
            if (deliveryAddress != null) {
                jsonWriter.name("deliveryAddress");
                jsonWriter.value(deliveryAddress);
            }

            jsonWriter.endObject();

            // Closing the writer ends the JSON document before its text is taken from the
            // StringWriter.
            jsonWriter.close();

            String snippet = writer.toString();
            // Content-Length counts UTF-8 bytes, not characters: a body containing "é" has one
            // more byte than characters, because that letter takes two bytes.
            byte[] content = snippet.getBytes(StringUtils.UTF8);
            request.setContent(new StringInputStream(snippet));
            request.addHeader("Content-Length",
                    Integer.toString(content.length));
        } catch (Throwable t) {
            // Any failure, unchecked errors included, is wrapped with its message and the original
            // cause.
            throw new AmazonClientException(
                    "Unable to marshall request to JSON: " + t.getMessage(), t);
        }
        // A Content-Type already on the request is kept; the JSON type is added only when none is
        // set.
        if (!request.getHeaders().containsKey("Content-Type")) {
            request.addHeader("Content-Type", "application/x-amz-json-1.1");
        }

        return request;
    }
}
