/*
 * Builds the CreateContact call as a POST to "/" whose X-Amz-Target header names the operation and
 * whose body is a JSON object of the request's set fields. Scalars are written directly, owners go
 * through OwnerJsonMarshaller as array elements, and tags are written as a nested object of string
 * pairs. The finished text becomes the content stream, and its UTF-8 byte count becomes
 * Content-Length. Any error while writing is rethrown as an AmazonClientException.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.AmazonClientException;
import com.amazonaws.DefaultRequest;
import com.amazonaws.Request;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.services.aws_android_sdk_sos.model.CreateContactRequest;
import com.amazonaws.services.aws_android_sdk_sos.model.Owner;
import com.amazonaws.transform.Marshaller;
import com.amazonaws.util.StringInputStream;
import com.amazonaws.util.StringUtils;
import com.amazonaws.util.json.AwsJsonWriter;
import com.amazonaws.util.json.JsonUtils;

import java.io.StringWriter;
import java.util.List;
import java.util.Map;

public class CreateContactRequestMarshaller implements
        Marshaller<Request<CreateContactRequest>, CreateContactRequest> {

    public Request<CreateContactRequest> marshall(CreateContactRequest createContactRequest) {
        if (createContactRequest == null) {
            throw new AmazonClientException(
                    "Invalid argument passed to marshall(CreateContactRequest)");
        }

        Request<CreateContactRequest> request = new DefaultRequest<CreateContactRequest>(
                createContactRequest, "AWSSimpleOncallService");
        String target = "AwsSOSInterfaceService.CreateContact";
        request.addHeader("X-Amz-Target", target);

        request.setHttpMethod(HttpMethodName.POST);
        request.setResourcePath("/");

        try {
            final StringWriter writer = new StringWriter();
            final AwsJsonWriter jsonWriter = JsonUtils.getJsonWriter(writer);

            jsonWriter.beginObject();

            // Only non-null fields are emitted. A request with alias "a" and type "t" set yields
            // {"alias":"a","type":"t"}, with the keys in the order of these blocks.
            String alias = createContactRequest.getAlias();
            if (alias != null) {
                jsonWriter.name("alias");
                jsonWriter.value(alias);
            }
            String name = createContactRequest.getName();
            if (name != null) {
                jsonWriter.name("name");
                jsonWriter.value(name);
            }
            String type = createContactRequest.getType();
            if (type != null) {
                jsonWriter.name("type");
                jsonWriter.value(type);
            }
            List<Owner> owners = createContactRequest.getOwners();
            // An empty owners list still produces "owners":[], while a null list leaves the key
            // out entirely.
            if (owners != null) {
                jsonWriter.name("owners");
                jsonWriter.beginArray();
                for (Owner ownersItem : owners) {
                    if (ownersItem != null) {
                        OwnerJsonMarshaller.getInstance().marshall(
                                ownersItem, jsonWriter);
                    }
                }
                jsonWriter.endArray();
            }
            Map<String, String> tags = createContactRequest.getTags();
            if (tags != null) {
                jsonWriter.name("tags");
                jsonWriter.beginObject();
                for (Map.Entry<String, String> tagsItem : tags
                        .entrySet()) {
                    String tagsItemValue = tagsItem.getValue();

                    // Tag entries with null values are skipped one by one, so the written object
                    // may hold fewer pairs than the map.
                    if (tagsItemValue != null) {
                        jsonWriter.name(tagsItem.getKey());
                        jsonWriter.value(tagsItemValue);
                    }
                }
                jsonWriter.endObject();
            }
            String tenantName = createContactRequest.getTenantName();
            if (tenantName != null) {
                jsonWriter.name("tenantName");
                jsonWriter.value(tenantName);
            }

            jsonWriter.endObject();

            jsonWriter.close();

            String snippet = writer.toString();
            // A name such as "né" is two characters but three UTF-8 bytes, so the body's byte
            // count is one higher than its character count. The byte count is what goes into
            // Content-Length.
            byte[] content = snippet.getBytes(StringUtils.UTF8);
            request.setContent(new StringInputStream(snippet));
            request.addHeader("Content-Length",
                    Integer.toString(content.length));
        } catch (Throwable t) {
            // The original throwable is kept as the cause, and its message is appended to the
            // client exception's text.
            throw new AmazonClientException(
                    "Unable to marshall request to JSON: " + t.getMessage(), t);
        }
        // A Content-Type header already on the request is left untouched; otherwise the JSON 1.1
        // type is added.
        if (!request.getHeaders().containsKey("Content-Type")) {
            request.addHeader("Content-Type", "application/x-amz-json-1.1");
        }

        return request;
    }
}
