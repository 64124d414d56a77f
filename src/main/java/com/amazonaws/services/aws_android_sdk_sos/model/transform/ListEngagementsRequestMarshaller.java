/*
 * Turns a ListEngagementsRequest into an HTTP POST to the service root path, naming the
 * ListEngagements operation in the X-Amz-Target header. The JSON object body carries tenantName,
 * nextToken, maxResults, timeRange, sender and incidentId, in that order. The nested timeRange
 * object is delegated to TimeRangeJsonMarshaller, which writes into the same writer. Once the
 * object is closed, the body is measured in UTF-8 bytes for Content-Length, and a default
 * Content-Type is applied last.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.AmazonClientException;
import com.amazonaws.DefaultRequest;
import com.amazonaws.Request;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.services.aws_android_sdk_sos.model.ListEngagementsRequest;
import com.amazonaws.services.aws_android_sdk_sos.model.TimeRange;
import com.amazonaws.transform.Marshaller;
import com.amazonaws.util.StringInputStream;
import com.amazonaws.util.StringUtils;
import com.amazonaws.util.json.AwsJsonWriter;
import com.amazonaws.util.json.JsonUtils;

import java.io.StringWriter;

public class ListEngagementsRequestMarshaller implements Marshaller<Request<ListEngagementsRequest>, ListEngagementsRequest> {

    @Override
    public Request<ListEngagementsRequest> marshall(ListEngagementsRequest listEngagementsRequest) {
        // A null argument fails at once with a client exception, before any header or body is
        // built.
        if (listEngagementsRequest == null) {
            throw new AmazonClientException("Invalid argument passed to marshall(ListEngagementsRequest)");
        }
        Request<ListEngagementsRequest> request = new DefaultRequest<>(listEngagementsRequest, "AWSSimpleOncallService");
        String resourcePath = "/";
        String targetHeader = "X-Amz-Target";
        request.addHeader(targetHeader, "AwsSOSInterfaceService.ListEngagements");
        request.setHttpMethod(HttpMethodName.POST);
        request.setResourcePath(resourcePath);
        try {
            StringWriter stringWriter = new StringWriter();
            AwsJsonWriter awsJsonWriter = JsonUtils.getJsonWriter(stringWriter);
            // Only fields whose getters return non-null are written, and absent ones are left out
            // rather than sent as JSON null. With every field unset the body is just an empty
            // object.
            awsJsonWriter.beginObject();
            String tenantName = listEngagementsRequest.getTenantName();
            if (tenantName != null) {
                String fieldName = "tenantName";
                awsJsonWriter.name(fieldName);
                awsJsonWriter.value(tenantName);
            }
            String nextToken = listEngagementsRequest.getNextToken();
            if (nextToken != null) {
                String fieldName = "nextToken";
                awsJsonWriter.name(fieldName);
                awsJsonWriter.value(nextToken);
            }
            Integer maxResults = listEngagementsRequest.getMaxResults();
            if (maxResults != null) {
                String fieldName = "maxResults";
                awsJsonWriter.name(fieldName);
                awsJsonWriter.value(maxResults);
            }
            TimeRange timeRange = listEngagementsRequest.getTimeRange();
            // This method writes the key and TimeRangeJsonMarshaller writes only the value, so the
            // name call must come first or the nested object would have no key.
            if (timeRange != null) {
                String fieldName = "timeRange";
                awsJsonWriter.name(fieldName);
                TimeRangeJsonMarshaller.getInstance().marshall(timeRange, awsJsonWriter);
            }
            String sender = listEngagementsRequest.getSender();
            if (sender != null) {
                String fieldName = "sender";
                awsJsonWriter.name(fieldName);
                awsJsonWriter.value(sender);
            }
            String incidentId = listEngagementsRequest.getIncidentId();
            if (incidentId != null) {
                String fieldName = "incidentId";
                awsJsonWriter.name(fieldName);
                awsJsonWriter.value(incidentId);
            }
            awsJsonWriter.endObject();
            // Closing the writer before reading the buffer makes sure the body string is the
            // finished object.
            awsJsonWriter.close();
            String json = stringWriter.toString();
            // The length header uses the UTF-8 byte count, which exceeds the character count
            // whenever sender, tenantName or another string holds non-ASCII text.
            byte[] bytes = json.getBytes(StringUtils.UTF8);
            request.setContent(new StringInputStream(json));
            request.addHeader("Content-Length", Integer.toString(bytes.length));
        } catch (Throwable throwable) {
            StringBuilder errorMessage = new StringBuilder("Unable to marshall request to JSON: ");
            errorMessage.append(throwable.getMessage());
            throw new AmazonClientException(errorMessage.toString(), throwable);
        }
        // The default JSON content type is only applied when no Content-Type header is present.
        if (!request.getHeaders().containsKey("Content-Type")) {
            request.addHeader("Content-Type", "application/x-amz-json-1.1");
        }
        return request;
    }
}
