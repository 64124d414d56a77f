/*
 * Converts a CreatePlanRequest into a POST to "/" for AWSSimpleOncallService, with X-Amz-Target
 * naming the CreatePlan operation. The JSON body holds the non-null contactArn and name. When
 * stages are present it also holds a stages array, whose elements StageJsonMarshaller writes into
 * the same writer. Errors while writing are rethrown as AmazonClientException.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.AmazonClientException;
import com.amazonaws.DefaultRequest;
import com.amazonaws.Request;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.services.aws_android_sdk_sos.model.CreatePlanRequest;
import com.amazonaws.services.aws_android_sdk_sos.model.Stage;
import com.amazonaws.transform.Marshaller;
import com.amazonaws.util.StringInputStream;
import com.amazonaws.util.StringUtils;
import com.amazonaws.util.json.AwsJsonWriter;
import com.amazonaws.util.json.JsonUtils;

import java.io.StringWriter;
import java.util.List;

public class CreatePlanRequestMarshaller implements
        Marshaller<Request<CreatePlanRequest>, CreatePlanRequest> {

    public Request<CreatePlanRequest> marshall(CreatePlanRequest createPlanRequest) {
        // A null request fails immediately with a client exception.
        if (createPlanRequest == null) {
            throw new AmazonClientException("Invalid argument passed to marshall(CreatePlanRequest)");
        }

        Request<CreatePlanRequest> request = new DefaultRequest<CreatePlanRequest>(
                createPlanRequest, "AWSSimpleOncallService");
        String target = "AwsSOSInterfaceService.CreatePlan";
        request.addHeader("X-Amz-Target", target);

        request.setHttpMethod(HttpMethodName.POST);
        request.setResourcePath("/");

        try {
            final StringWriter writer = new StringWriter();
            final AwsJsonWriter jsonWriter = JsonUtils.getJsonWriter(writer);

            jsonWriter.beginObject();

            String contactArn = createPlanRequest.getContactArn();
            if (contactArn != null) {
                jsonWriter.name("contactArn");
                jsonWriter.value(contactArn);
            }
            String name = createPlanRequest.getName();
            if (name != null) {
                jsonWriter.name("name");
                jsonWriter.value(name);
            }
            List<Stage> stages = createPlanRequest.getStages();
            // An empty list still writes "stages": [], while a null list leaves the key out.
            if (stages != null) {
                jsonWriter.name("stages");
                jsonWriter.beginArray();
                for (Stage stagesItem : stages) {
                    // Null entries are skipped, so the list [s1, null, s2] is sent as a
                    // two-element array.
                    if (stagesItem != null) {
                        // The stage marshaller writes into the shared jsonWriter, so each stage
                        // lands inside this array.
                        StageJsonMarshaller.getInstance().marshall(stagesItem, jsonWriter);
                    }
                }
                jsonWriter.endArray();
            }

            jsonWriter.endObject();

            jsonWriter.close();

            String snippet = writer.toString();
            // The length header uses the UTF-8 byte count, in which a character like "é" counts as
            // two bytes.
            byte[] content = snippet.getBytes(StringUtils.UTF8);
            request.setContent(new StringInputStream(snippet));
            request.addHeader("Content-Length",
                    Integer.toString(content.length));
        } catch (Throwable t) {
            // Every Throwable becomes an AmazonClientException with the original as its cause.
            throw new AmazonClientException(
                    "Unable to marshall request to JSON: " + t.getMessage(), t);
        }
        // A Content-Type that was set earlier is left as it is.
        if (!request.getHeaders().containsKey("Content-Type")) {
            request.addHeader("Content-Type", "application/x-amz-json-1.1");
        }

        return request;
    }
}
