/*
 * Turns a ListDevicesRequest into an HTTP POST to the service root path, with the operation named
 * in the X-Amz-Target header and the set fields carried as a JSON object body. The marshall method
 * builds the request envelope first. It then writes contactArn, nextToken and maxResults, in that
 * order, into an in-memory buffer, sizes the UTF-8 body for Content-Length and finally supplies a
 * default Content-Type. Any failure while writing the body comes back as an AmazonClientException.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.AmazonClientException;
import com.amazonaws.DefaultRequest;
import com.amazonaws.Request;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.services.aws_android_sdk_sos.model.ListDevicesRequest;
import com.amazonaws.transform.Marshaller;
import com.amazonaws.util.StringInputStream;
import com.amazonaws.util.StringUtils;
import com.amazonaws.util.json.AwsJsonWriter;
import com.amazonaws.util.json.JsonUtils;

import java.io.StringWriter;

public class ListDevicesRequestMarshaller implements Marshaller<Request<ListDevicesRequest>, ListDevicesRequest> {

    @Override
    public Request<ListDevicesRequest> marshall(ListDevicesRequest listDevicesRequest) {
        // A null argument is rejected before any request object exists, so the caller gets a
        // client exception instead of a NullPointerException from the first getter.
        if (listDevicesRequest == null) {
            throw new AmazonClientException("Invalid argument passed to marshall(ListDevicesRequest)");
        }
        Request<ListDevicesRequest> request = new DefaultRequest<>(listDevicesRequest, "AWSSimpleOncallService");
        String resourcePath = "/";
        String targetHeader = "X-Amz-Target";
        request.addHeader(targetHeader, "AwsSOSInterfaceService.ListDevices");
        request.setHttpMethod(HttpMethodName.POST);
        request.setResourcePath(resourcePath);
        try {
            StringWriter stringWriter = new StringWriter();
            AwsJsonWriter awsJsonWriter = JsonUtils.getJsonWriter(stringWriter);
            // Each field is written only when its getter returns non-null, and a null field is
            // left out instead of being sent as JSON null. A request with nothing set therefore
            // produces an empty object body.
            awsJsonWriter.beginObject();
            String contactArn = listDevicesRequest.getContactArn();
            if (contactArn != null) {
                String fieldName = "contactArn";
                awsJsonWriter.name(fieldName);
                awsJsonWriter.value(contactArn);
            }
            String nextToken = listDevicesRequest.getNextToken();
            if (nextToken != null) {
                String fieldName = "nextToken";
                awsJsonWriter.name(fieldName);
                awsJsonWriter.value(nextToken);
            }
            Integer maxResults = listDevicesRequest.getMaxResults();
            if (maxResults != null) {
                String fieldName = "maxResults";
                awsJsonWriter.name(fieldName);
                awsJsonWriter.value(maxResults);
            }
            awsJsonWriter.endObject();
            // The writer is closed before the buffer is read, so the body string holds the
            // complete object.
            awsJsonWriter.close();
            String json = stringWriter.toString();
            // Content-Length counts UTF-8 bytes, not characters. A nextToken containing "é" adds
            // one character but two bytes.
            byte[] bytes = json.getBytes(StringUtils.UTF8);
            request.setContent(new StringInputStream(json));
            request.addHeader("Content-Length", Integer.toString(bytes.length));
        } catch (Throwable throwable) {
            StringBuilder errorMessage = new StringBuilder("Unable to marshall request to JSON: ");
            errorMessage.append(throwable.getMessage());
            throw new AmazonClientException(errorMessage.toString(), throwable);
        }
        // The default Content-Type is added only when the headers do not already hold one.
        if (!request.getHeaders().containsKey("Content-Type")) {
            request.addHeader("Content-Type", "application/x-amz-json-1.1");
        }
        return request;
    }
}
