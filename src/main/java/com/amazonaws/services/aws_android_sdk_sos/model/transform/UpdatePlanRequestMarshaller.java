/*
 * Builds a POST request for the UpdatePlan operation whose JSON body holds arn, name, a stages
 * array and versionNumber. marshall rejects null input and sets the target header, method and
 * path. It writes the body through an AwsJsonWriter over a StringWriter, handing each stage to
 * StageJsonMarshaller on the same writer. It then sets the content, its UTF-8 byte length and a
 * default Content-Type, wrapping any writing failure in an AmazonClientException.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.AmazonClientException;
import com.amazonaws.DefaultRequest;
import com.amazonaws.Request;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.services.aws_android_sdk_sos.model.Stage;
import com.amazonaws.services.aws_android_sdk_sos.model.UpdatePlanRequest;
import com.amazonaws.transform.Marshaller;
import com.amazonaws.util.StringInputStream;
import com.amazonaws.util.StringUtils;
import com.amazonaws.util.json.AwsJsonWriter;
import com.amazonaws.util.json.JsonUtils;

import java.io.StringWriter;
import java.util.List;

/**
 * Update plan request marshaller
 */
public class UpdatePlanRequestMarshaller implements Marshaller<Request<UpdatePlanRequest>, UpdatePlanRequest> {

    @Override
    public Request<UpdatePlanRequest> marshall(UpdatePlanRequest updatePlanRequest) {

        // A null request is refused before any request is created.
        if (updatePlanRequest == null) {
            throw new AmazonClientException("Invalid argument passed to marshall(UpdatePlanRequest)");
        }

        Request<UpdatePlanRequest> request = new DefaultRequest<UpdatePlanRequest>(updatePlanRequest, "AWSSimpleOncallService");
        // The path is always "/", so this header selects the UpdatePlan operation.
        request.addHeader("X-Amz-Target", "AwsSOSInterfaceService.UpdatePlan");

        request.setHttpMethod(HttpMethodName.POST);
        request.setResourcePath("/");

        try {
            final StringWriter stringWriter = new StringWriter();
            final AwsJsonWriter jsonWriter = JsonUtils.getJsonWriter(stringWriter);

            jsonWriter.beginObject();

            // Each scalar field is written only when non-null, so unset fields are absent from the
            // JSON.
            if (updatePlanRequest.getArn() != null) {
                String arn = updatePlanRequest.getArn();

                jsonWriter.name("arn");
                jsonWriter.value(arn);
            }

            if (updatePlanRequest.getName() != null) {
                String name = updatePlanRequest.getName();

                jsonWriter.name("name");
                jsonWriter.value(name);
            }

            if (updatePlanRequest.getStages() != null) {
                List<Stage> stages = updatePlanRequest.getStages();

                // An empty list writes "stages":[], and a null list omits the key.
                jsonWriter.name("stages");
                jsonWriter.beginArray();
                for (Stage stagesItem : stages) {
                    // Null items are skipped, so [s1, null, s2] yields an array of two stage
                    // objects.
                    if (stagesItem != null) {
                        // Each stage is written by StageJsonMarshaller into this same writer,
                        // between beginArray and endArray.
                        StageJsonMarshaller.getInstance().marshall(stagesItem, jsonWriter);
                    }
                }
                jsonWriter.endArray();
            }

            if (updatePlanRequest.getVersionNumber() != null) {
                Integer versionNumber = updatePlanRequest.getVersionNumber();

                jsonWriter.name("versionNumber");
                jsonWriter.value(versionNumber);
            }

            jsonWriter.endObject();

            jsonWriter.close();
            String snippet = stringWriter.toString();
            // Content-Length is the UTF-8 byte count, not the character count.
            byte[] content = snippet.getBytes(StringUtils.UTF8);
            request.setContent(new StringInputStream(snippet));
            request.addHeader("Content-Length", Integer.toString(content.length));

        } catch (Throwable t) {
            // Any failure while writing is wrapped, and the original is kept as the cause.
            throw new AmazonClientException("Unable to marshall request to JSON: " + t.getMessage(), t);

        }

        // The JSON 1.1 Content-Type is added only if none is set yet.
        if (!request.getHeaders().containsKey("Content-Type")) {
            request.addHeader("Content-Type", "application/x-amz-json-1.1");
        }

        return request;
    }
}
