/*
 * Turns an AcceptPageRequest into a POST to the service root. The operation is named by the
 * X-Amz-Target header, and the JSON body holds the request's non-null string fields. marshall sets
 * up the request envelope first, then writes the body through an AwsJsonWriter into an in-memory
 * StringWriter, and last adds a default content type. Any failure while writing the body reaches
 * the caller as an AmazonClientException.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.AmazonClientException;
import com.amazonaws.DefaultRequest;
import com.amazonaws.Request;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.services.aws_android_sdk_sos.model.AcceptPageRequest;
import com.amazonaws.transform.Marshaller;
import com.amazonaws.util.StringInputStream;
import com.amazonaws.util.StringUtils;
import com.amazonaws.util.json.AwsJsonWriter;
import com.amazonaws.util.json.JsonUtils;

import java.io.StringWriter;

public class AcceptPageRequestMarshaller implements
        Marshaller<Request<AcceptPageRequest>, AcceptPageRequest> {

    public Request<AcceptPageRequest> marshall(AcceptPageRequest acceptPageRequest) {
        if (acceptPageRequest == null) {
            throw new AmazonClientException("Invalid argument passed to marshall(AcceptPageRequest)");
        }

        Request<AcceptPageRequest> request = new DefaultRequest<AcceptPageRequest>(
                acceptPageRequest, "AWSSimpleOncallService");
        String target = "AwsSOSInterfaceService.AcceptPage";
        request.addHeader("X-Amz-Target", target);

        request.setHttpMethod(HttpMethodName.POST);
        request.setResourcePath("/");

        try {
            final StringWriter writer = new StringWriter();
            final AwsJsonWriter jsonWriter = JsonUtils.getJsonWriter(writer);

            jsonWriter.beginObject();

            // Each field is written only when non-null, so a request with only arn set yields the
            // body {"arn":"..."}. Absent fields are left out rather than sent as JSON null.
            String arn = acceptPageRequest.getArn();
            if (arn != null) {
                jsonWriter.name("arn");
                jsonWriter.value(arn);
            }
            String engagementArn = acceptPageRequest.getEngagementArn();
            if (engagementArn != null) {
                jsonWriter.name("engagementArn");
                jsonWriter.value(engagementArn);
            }
            String deviceArn = acceptPageRequest.getDeviceArn();
            if (deviceArn != null) {
                jsonWriter.name("deviceArn");
                jsonWriter.value(deviceArn);
            }
            String acceptCode = acceptPageRequest.getAcceptCode();
            if (acceptCode != null) {
                jsonWriter.name("acceptCode");
                jsonWriter.value(acceptCode);
            }
            String receiptType = acceptPageRequest.getReceiptType();
            if (receiptType != null) {
                jsonWriter.name("receiptType");
                jsonWriter.value(receiptType);
            }

            jsonWriter.endObject();

            jsonWriter.close();

            String snippet = writer.toString();
            // Content-Length counts UTF-8 bytes, not characters. The body {"arn":"é"} is 11
            // characters but 12 bytes, so the header says 12.
            byte[] content = snippet.getBytes(StringUtils.UTF8);
            request.setContent(new StringInputStream(snippet));
            request.addHeader("Content-Length",
                    Integer.toString(content.length));
        } catch (Throwable t) {
            throw new AmazonClientException(
                    "Unable to marshall request to JSON: " + t.getMessage(), t);
        }
        // The default JSON 1.1 content type is added only when no Content-Type header is already
        // set, so an existing one is kept.
        if (!request.getHeaders().containsKey("Content-Type")) {
            request.addHeader("Content-Type", "application/x-amz-json-1.1");
        }

        return request;
    }
}
