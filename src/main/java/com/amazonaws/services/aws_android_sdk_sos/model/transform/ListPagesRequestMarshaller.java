/*
 * Turns a ListPagesRequest into an HTTP POST to the service root path, with ListPages named in the
 * X-Amz-Target header. The JSON object body holds contactArn, timeRange, sender, incidentId,
 * nextToken and maxResults, in that order. The timeRange is written as a nested object by
 * TimeRangeJsonMarshaller sharing the same writer. The finished body is sized in UTF-8 bytes for
 * Content-Length, and the JSON Content-Type is supplied only if absent.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.AmazonClientException;
import com.amazonaws.DefaultRequest;
import com.amazonaws.Request;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.services.aws_android_sdk_sos.model.ListPagesRequest;
import com.amazonaws.services.aws_android_sdk_sos.model.TimeRange;
import com.amazonaws.transform.Marshaller;
import com.amazonaws.util.StringInputStream;
import com.amazonaws.util.StringUtils;
import com.amazonaws.util.json.AwsJsonWriter;
import com.amazonaws.util.json.JsonUtils;

import java.io.StringWriter;

public class ListPagesRequestMarshaller implements Marshaller<Request<ListPagesRequest>, ListPagesRequest> {

    @Override
    public Request<ListPagesRequest> marshall(ListPagesRequest listPagesRequest) {
        // Rejecting null here reports a client error before any envelope or body work begins.
        if (listPagesRequest == null) {
            throw new AmazonClientException("Invalid argument passed to marshall(ListPagesRequest)");
        }
        Request<ListPagesRequest> request = new DefaultRequest<>(listPagesRequest, "AWSSimpleOncallService");
        String resourcePath = "/";
        String targetHeader = "X-Amz-Target";
        request.addHeader(targetHeader, "AwsSOSInterfaceService.ListPages");
        request.setHttpMethod(HttpMethodName.POST);
        request.setResourcePath(resourcePath);
        try {
            StringWriter stringWriter = new StringWriter();
            AwsJsonWriter awsJsonWriter = JsonUtils.getJsonWriter(stringWriter);
            // Each field is emitted only when set. Null fields are left out entirely, so a request
            // with no fields set sends an empty object.
            awsJsonWriter.beginObject();
            String contactArn = listPagesRequest.getContactArn();
            if (contactArn != null) {
                String fieldName = "contactArn";
                awsJsonWriter.name(fieldName);
                awsJsonWriter.value(contactArn);
            }
            TimeRange timeRange = listPagesRequest.getTimeRange();
            // The key is written here and the delegate writes only the object value into the same
            // writer, so the name call has to precede the marshall call.
            if (timeRange != null) {
                String fieldName = "timeRange";
                awsJsonWriter.name(fieldName);
                TimeRangeJsonMarshaller.getInstance().marshall(timeRange, awsJsonWriter);
            }
            String sender = listPagesRequest.getSender();
            if (sender != null) {
                String fieldName = "sender";
                awsJsonWriter.name(fieldName);
                awsJsonWriter.value(sender);
            }
            String incidentId = listPagesRequest.getIncidentId();
            if (incidentId != null) {
                String fieldName = "incidentId";
                awsJsonWriter.name(fieldName);
                awsJsonWriter.value(incidentId);
            }
            String nextToken = listPagesRequest.getNextToken();
            if (nextToken != null) {
                String fieldName = "nextToken";
                awsJsonWriter.name(fieldName);
                awsJsonWriter.value(nextToken);
            }
            // maxResults is a boxed Integer, so leaving it unset omits the key instead of sending
            // zero.
            Integer maxResults = listPagesRequest.getMaxResults();
            if (maxResults != null) {
                String fieldName = "maxResults";
                awsJsonWriter.name(fieldName);
                awsJsonWriter.value(maxResults);
            }
            awsJsonWriter.endObject();
            // The writer is closed before the buffer is read so that the body string holds the
            // complete object.
            awsJsonWriter.close();
            String json = stringWriter.toString();
            // The byte length is taken from the UTF-8 encoding, not from the string length. A
            // sender value holding "é" adds two bytes but only one character.
            byte[] bytes = json.getBytes(StringUtils.UTF8);
            request.setContent(new StringInputStream(json));
            request.addHeader("Content-Length", Integer.toString(bytes.length));
        } catch (Throwable throwable) {
            StringBuilder errorMessage = new StringBuilder("Unable to marshall request to JSON: ");
            errorMessage.append(throwable.getMessage());
            throw new AmazonClientException(errorMessage.toString(), throwable);
        }
        // The default content type is added only when no Content-Type header has been set.
        if (!request.getHeaders().containsKey("Content-Type")) {
            request.addHeader("Content-Type", "application/x-amz-json-1.1");
        }
        return request;
    }
}
