/*
 * Builds the HTTP request for the DescribePage operation from a DescribePageRequest. It produces a
 * POST to "/" whose X-Amz-Target header names the operation and whose body is a JSON object
 * holding arn, nextToken and maxResults when they are set. The body text goes through an
 * AwsJsonWriter into a StringWriter and becomes the request content, with its byte length as
 * Content-Length.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.AmazonClientException;
import com.amazonaws.DefaultRequest;
import com.amazonaws.Request;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.services.aws_android_sdk_sos.model.DescribePageRequest;
import com.amazonaws.transform.Marshaller;
import com.amazonaws.util.StringInputStream;
import com.amazonaws.util.StringUtils;
import com.amazonaws.util.json.AwsJsonWriter;
import com.amazonaws.util.json.JsonUtils;

import java.io.StringWriter;

public class DescribePageRequestMarshaller implements
        Marshaller<Request<DescribePageRequest>, DescribePageRequest> {

    public Request<DescribePageRequest> marshall(DescribePageRequest describePageRequest) {
        // A null argument fails at once with an AmazonClientException, before any header or body
        // is built.
        if (describePageRequest == null) {
            throw new AmazonClientException("Invalid argument passed to marshall(DescribePageRequest)");
        }

        Request<DescribePageRequest> request = new DefaultRequest<DescribePageRequest>(
                describePageRequest, "AWSSimpleOncallService");
        String target = "AwsSOSInterfaceService.DescribePage";
        request.addHeader("X-Amz-Target", target);

        request.setHttpMethod(HttpMethodName.POST);
        request.setResourcePath("/");

        try {
            final StringWriter writer = new StringWriter();
            final AwsJsonWriter jsonWriter = JsonUtils.getJsonWriter(writer);

            jsonWriter.beginObject();

            // Null fields are left out entirely rather than written as null. For example, arn "a"
            // with maxResults 5 and no nextToken gives {"arn":"a","maxResults":5}.
            String arn = describePageRequest.getArn();
            if (arn != null) {
                jsonWriter.name("arn");
                jsonWriter.value(arn);
            }
            String nextToken = describePageRequest.getNextToken();
            if (nextToken != null) {
                jsonWriter.name("nextToken");
                jsonWriter.value(nextToken);
            }
            Integer maxResults = describePageRequest.getMaxResults();
            if (maxResults != null) {
                jsonWriter.name("maxResults");
                jsonWriter.value(maxResults);
            }

            jsonWriter.endObject();

            jsonWriter.close();

            String snippet = writer.toString();
            // Content-Length comes from the UTF-8 encoding, so it matches the bytes sent even when
            // the text holds multi-byte characters.
            byte[] content = snippet.getBytes(StringUtils.UTF8);
            request.setContent(new StringInputStream(snippet));
            request.addHeader("Content-Length",
                    Integer.toString(content.length));
        } catch (Throwable t) {
            // Every Throwable from the writing block becomes an AmazonClientException, with the
            // cause's message appended and the cause kept.
            throw new AmazonClientException(
                    "Unable to marshall request to JSON: " + t.getMessage(), t);
        }
        // The JSON content type is set only if no Content-Type header is already present.
        if (!request.getHeaders().containsKey("Content-Type")) {
            request.addHeader("Content-Type", "application/x-amz-json-1.1");
        }

        return request;
    }
}
