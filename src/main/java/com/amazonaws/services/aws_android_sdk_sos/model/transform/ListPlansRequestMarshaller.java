/*
 * Turns a ListPlansRequest into an HTTP POST to the service root path, naming the ListPlans
 * operation in the X-Amz-Target header. contactArn, nextToken and maxResults are written, in that
 * order, as a JSON object into an in-memory buffer. The finished text becomes the body, its UTF-8
 * byte count becomes Content-Length, and the JSON Content-Type is added last if missing.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.AmazonClientException;
import com.amazonaws.DefaultRequest;
import com.amazonaws.Request;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.services.aws_android_sdk_sos.model.ListPlansRequest;
import com.amazonaws.transform.Marshaller;
import com.amazonaws.util.StringInputStream;
import com.amazonaws.util.StringUtils;
import com.amazonaws.util.json.AwsJsonWriter;
import com.amazonaws.util.json.JsonUtils;

import java.io.StringWriter;

public class ListPlansRequestMarshaller implements Marshaller<Request<ListPlansRequest>, ListPlansRequest> {

    @Override
    public Request<ListPlansRequest> marshall(ListPlansRequest listPlansRequest) {
        // A null request is refused up front with a client exception instead of failing later
        // inside a getter.
        if (listPlansRequest == null) {
            throw new AmazonClientException("Invalid argument passed to marshall(ListPlansRequest)");
        }
        Request<ListPlansRequest> request = new DefaultRequest<>(listPlansRequest, "AWSSimpleOncallService");
        String resourcePath = "/";
        String targetHeader = "X-Amz-Target";
        request.addHeader(targetHeader, "AwsSOSInterfaceService.ListPlans");
        request.setHttpMethod(HttpMethodName.POST);
        request.setResourcePath(resourcePath);
        try {
            StringWriter stringWriter = new StringWriter();
            AwsJsonWriter awsJsonWriter = JsonUtils.getJsonWriter(stringWriter);
            // Fields are written only when non-null and are never sent as JSON null. A request
            // with all three unset yields an empty object.
            awsJsonWriter.beginObject();
            String contactArn = listPlansRequest.getContactArn();
            if (contactArn != null) {
                String fieldName = "contactArn";
                awsJsonWriter.name(fieldName);
                awsJsonWriter.value(contactArn);
            }
            String nextToken = listPlansRequest.getNextToken();
            if (nextToken != null) {
                String fieldName = "nextToken";
                awsJsonWriter.name(fieldName);
                awsJsonWriter.value(nextToken);
            }
            Integer maxResults = listPlansRequest.getMaxResults();
            if (maxResults != null) {
                String fieldName = "maxResults";
                awsJsonWriter.name(fieldName);
                awsJsonWriter.value(maxResults);
            }
            awsJsonWriter.endObject();
            // Closing before reading the buffer ensures the body string is the complete object.
            awsJsonWriter.close();
            String json = stringWriter.toString();
            // Content-Length is the UTF-8 byte count, which differs from the character count as
            // soon as contactArn or nextToken holds non-ASCII text.
            byte[] bytes = json.getBytes(StringUtils.UTF8);
            request.setContent(new StringInputStream(json));
            request.addHeader("Content-Length", Integer.toString(bytes.length));
        } catch (Throwable throwable) {
            StringBuilder errorMessage = new StringBuilder("Unable to marshall request to JSON: ");
            errorMessage.append(throwable.getMessage());
            throw new AmazonClientException(errorMessage.toString(), throwable);
        }
        // Only a request whose headers lack Content-Type receives the default JSON type here.
        if (!request.getHeaders().containsKey("Content-Type")) {
            request.addHeader("Content-Type", "application/x-amz-json-1.1");
        }
        return request;
    }
}
