/*
 * Turns a ListTenantsRequest into an HTTP POST to the service root path, with ListTenants named in
 * the X-Amz-Target header. Its JSON body carries only the paging fields, nextToken and maxResults.
 * The body is built in memory, measured in UTF-8 bytes for Content-Length, and given the default
 * JSON Content-Type when none is present.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.AmazonClientException;
import com.amazonaws.DefaultRequest;
import com.amazonaws.Request;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.services.aws_android_sdk_sos.model.ListTenantsRequest;
import com.amazonaws.transform.Marshaller;
import com.amazonaws.util.StringInputStream;
import com.amazonaws.util.StringUtils;
import com.amazonaws.util.json.AwsJsonWriter;
import com.amazonaws.util.json.JsonUtils;

import java.io.StringWriter;

public class ListTenantsRequestMarshaller implements Marshaller<Request<ListTenantsRequest>, ListTenantsRequest> {

    @Override
    public Request<ListTenantsRequest> marshall(ListTenantsRequest listTenantsRequest) {
        // A null request is rejected before anything is built, giving a client exception rather
        // than a NullPointerException.
        if (listTenantsRequest == null) {
            throw new AmazonClientException("Invalid argument passed to marshall(ListTenantsRequest)");
        }
        Request<ListTenantsRequest> request = new DefaultRequest<>(listTenantsRequest, "AWSSimpleOncallService");
        String resourcePath = "/";
        String targetHeader = "X-Amz-Target";
        request.addHeader(targetHeader, "AwsSOSInterfaceService.ListTenants");
        request.setHttpMethod(HttpMethodName.POST);
        request.setResourcePath(resourcePath);
        try {
            StringWriter stringWriter = new StringWriter();
            AwsJsonWriter awsJsonWriter = JsonUtils.getJsonWriter(stringWriter);
            // Each paging field is written only when set. With neither set, the body is an empty
            // object.
            awsJsonWriter.beginObject();
            String nextToken = listTenantsRequest.getNextToken();
            if (nextToken != null) {
                String fieldName = "nextToken";
                awsJsonWriter.name(fieldName);
                awsJsonWriter.value(nextToken);
            }
            Integer maxResults = listTenantsRequest.getMaxResults();
            if (maxResults != null) {
                String fieldName = "maxResults";
                awsJsonWriter.name(fieldName);
                awsJsonWriter.value(maxResults);
            }
            awsJsonWriter.endObject();
            // The writer is closed before the buffer is read, so the body is the complete object.
            awsJsonWriter.close();
            String json = stringWriter.toString();
            // Content-Length is counted in UTF-8 bytes, so a non-ASCII character in nextToken
            // counts as more than one byte.
            byte[] bytes = json.getBytes(StringUtils.UTF8);
            request.setContent(new StringInputStream(json));
            request.addHeader("Content-Length", Integer.toString(bytes.length));
        } catch (Throwable throwable) {
            StringBuilder errorMessage = new StringBuilder("Unable to marshall request to JSON: ");
            errorMessage.append(throwable.getMessage());
            throw new AmazonClientException(errorMessage.toString(), throwable);
        }
        // The JSON content type is only added when the headers do not already contain one.
        if (!request.getHeaders().containsKey("Content-Type")) {
            request.addHeader("Content-Type", "application/x-amz-json-1.1");
        }
        return request;
    }
}
