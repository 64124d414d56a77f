/*
 * Turns a GenerateTimelineRequest into a POST to "/" whose X-Amz-Target header selects the
 * GenerateTimeline operation. The JSON body contains only the non-null members among planArn,
 * nextToken and maxResults. A null request is rejected before anything is built. Any failure while
 * writing the body is rethrown as AmazonClientException with the original as its cause.
 * Content-Type defaults to application/x-amz-json-1.1 when no such header is present.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.AmazonClientException;
import com.amazonaws.DefaultRequest;
import com.amazonaws.Request;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.services.aws_android_sdk_sos.model.GenerateTimelineRequest;
import com.amazonaws.transform.Marshaller;
import com.amazonaws.util.StringInputStream;
import com.amazonaws.util.StringUtils;
import com.amazonaws.util.json.AwsJsonWriter;
import com.amazonaws.util.json.JsonUtils;

import java.io.StringWriter;

/**
 * GenerateTimelineRequest Marshaller
 */
public class GenerateTimelineRequestMarshaller implements
        Marshaller<Request<GenerateTimelineRequest>, GenerateTimelineRequest> {
    
    public Request<GenerateTimelineRequest> marshall(
            GenerateTimelineRequest generateTimelineRequest) {
        // A null argument fails here with AmazonClientException rather than surfacing later as a
        // NullPointerException from a getter.
        if (generateTimelineRequest == null) {
            throw new AmazonClientException(
                    "Invalid argument passed to marshall(GenerateTimelineRequest)");
        }

        Request<GenerateTimelineRequest> request = new DefaultRequest<GenerateTimelineRequest>(generateTimelineRequest,
                "AWSSimpleOncallService");
        // The operation is chosen by this header, not by the path; the resource path is "/" and
        // the method is POST, so the target string is what routes the call.
        String target = "AwsSOSInterfaceService.GenerateTimeline";
        request.addHeader("X-Amz-Target", target);

        request.setHttpMethod(HttpMethodName.POST);
        request.setResourcePath("/");

        try {
            StringWriter stringWriter = new StringWriter();
            AwsJsonWriter jsonWriter = JsonUtils.getJsonWriter(stringWriter);

            // Only non-null members are written; a request with nothing set produces the two-byte
            // body {}.
            jsonWriter.beginObject();

            if (generateTimelineRequest.getPlanArn() != null) {
                String planArn = generateTimelineRequest.getPlanArn();
                jsonWriter.name("planArn");
                jsonWriter.value(planArn);
            }
            if (generateTimelineRequest.getNextToken() != null) {
                String nextToken = generateTimelineRequest.getNextToken();
                jsonWriter.name("nextToken");
                jsonWriter.value(nextToken);
            }
            if (generateTimelineRequest.getMaxResults() != null) {
                Integer maxResults = generateTimelineRequest.getMaxResults();
                jsonWriter.name("maxResults");
                jsonWriter.value(maxResults);
            }

            jsonWriter.endObject();

            // Closing flushes anything the JSON writer has buffered before the StringWriter's text
            // is read; reading first could yield a truncated body.
            jsonWriter.close();
            String snippet = stringWriter.toString();
            // Content-Length is the UTF-8 byte count, not the character count. A planArn
            // containing one "é" adds one character but two bytes, so using snippet.length() would
            // understate it.
            byte[] content = snippet.getBytes(StringUtils.UTF8);
            request.setContent(new StringInputStream(snippet));
            request.addHeader("Content-Length", Integer.toString(content.length));
        } catch (Throwable t) {
            throw new AmazonClientException(
                    "Unable to marshall request to JSON: " + t.getMessage(), t);
        }

        // A Content-Type already in the headers is kept; otherwise the JSON 1.1 media type is
        // added.
        if (!request.getHeaders().containsKey("Content-Type")) {
            request.addHeader("Content-Type", "application/x-amz-json-1.1");
        }
        return request;
    }
}
