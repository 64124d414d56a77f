/*
 * Turns an UpdateContactRequest into a POST to the root path, addressed to the UpdateContact
 * operation through the X-Amz-Target header. The body is a JSON object of the fields that are set.
 * Owners are written as an array by the Owner marshaller into the same writer, so the whole body
 * comes from one pass. Once the body is complete, it is attached as a stream and its UTF-8 byte
 * length is recorded as Content-Length. A JSON content type is added when none is present.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.AmazonClientException;
import com.amazonaws.DefaultRequest;
import com.amazonaws.Request;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.services.aws_android_sdk_sos.model.Owner;
import com.amazonaws.services.aws_android_sdk_sos.model.UpdateContactRequest;
import com.amazonaws.transform.Marshaller;
import com.amazonaws.util.StringInputStream;
import com.amazonaws.util.StringUtils;
import com.amazonaws.util.json.AwsJsonWriter;
import com.amazonaws.util.json.JsonUtils;

import java.io.StringWriter;
import java.util.List;

public class UpdateContactRequestMarshaller implements
        Marshaller<Request<UpdateContactRequest>, UpdateContactRequest> {

    public Request<UpdateContactRequest> marshall(
            UpdateContactRequest updateContactRequest) {
        // Null input fails fast with AmazonClientException before any request is created.
        if (updateContactRequest == null) {
            throw new AmazonClientException(
                    "Invalid argument passed to marshall(UpdateContactRequest)");
        }

        Request<UpdateContactRequest> request = new DefaultRequest<UpdateContactRequest>(
                updateContactRequest, "AWSSimpleOncallService");
        String target = "AwsSOSInterfaceService.UpdateContact";
        request.addHeader("X-Amz-Target", target);

        request.setHttpMethod(HttpMethodName.POST);
        request.setResourcePath("/");

        try {
            StringWriter stringWriter = new StringWriter();
            AwsJsonWriter jsonWriter = JsonUtils.getJsonWriter(stringWriter);

            jsonWriter.beginObject();

            // Each null field is left out of the body, so a request with nothing set produces {}.
            if (updateContactRequest.getArn() != null) {
                String arn = updateContactRequest.getArn();
                jsonWriter.name("arn");
                jsonWriter.value(arn);
            }

            if (updateContactRequest.getName() != null) {
                String name = updateContactRequest.getName();
                jsonWriter.name("name");
                jsonWriter.value(name);
            }

            if (updateContactRequest.getType() != null) {
                String type = updateContactRequest.getType();
                jsonWriter.name("type");
                jsonWriter.value(type);
            }

            if (updateContactRequest.getOwners() != null) {
                java.util.List<Owner> owners = updateContactRequest.getOwners();
                jsonWriter.name("owners");
                jsonWriter.beginArray();
                // Null owners are skipped, so [o1, null] yields a one-element array. A null list
                // leaves out the owners key, while an empty list writes "owners":[].
                for (Owner ownersItem : owners) {
                    if (ownersItem != null) {
                        OwnerJsonMarshaller.getInstance().marshall(
                                ownersItem, jsonWriter);
                    }
                }
                jsonWriter.endArray();
            }

            if (updateContactRequest.getDefaultPlanArn() != null) {
                String defaultPlanArn = updateContactRequest.getDefaultPlanArn();
                jsonWriter.name("defaultPlanArn");
                jsonWriter.value(defaultPlanArn);
            }

            // versionNumber is written whenever it is non-null, including 0.
            if (updateContactRequest.getVersionNumber() != null) {
                Integer versionNumber = updateContactRequest.getVersionNumber();
                jsonWriter.name("versionNumber");
                jsonWriter.value(versionNumber);
            }

            jsonWriter.endObject();
            jsonWriter.close();

            String snippet = stringWriter.toString();
            // The header counts bytes rather than characters. A name holding one two-byte UTF-8
            // character makes the length one more than the string's length.
            byte[] content = snippet.getBytes(StringUtils.UTF8);
            request.setContent(new StringInputStream(snippet));
            request.addHeader("Content-Length", Integer.toString(content.length));
        } catch (Throwable t) {
            throw new AmazonClientException(
                    "Unable to marshall request to JSON: " + t.getMessage(), t);
        }

        if (!request.getHeaders().containsKey("Content-Type")) {
            request.addHeader("Content-Type", "application/x-amz-json-1.1");
        }

        return request;
    }

}
