/*
 * Builds the CreateContactInternal call: a POST to "/" whose X-Amz-Target names the operation and
 * whose JSON body is assembled field by field from the request. Strings are written when set,
 * owners are handed to OwnerJsonMarshaller inside an array, and tags become a nested JSON object.
 * The body text is kept in memory and its UTF-8 byte length becomes Content-Length. Any failure
 * during writing is wrapped in an AmazonClientException.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.AmazonClientException;
import com.amazonaws.DefaultRequest;
import com.amazonaws.Request;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.services.aws_android_sdk_sos.model.CreateContactInternalRequest;
import com.amazonaws.services.aws_android_sdk_sos.model.Owner;
import com.amazonaws.transform.Marshaller;
import com.amazonaws.util.StringInputStream;
import com.amazonaws.util.StringUtils;
import com.amazonaws.util.json.AwsJsonWriter;
import com.amazonaws.util.json.JsonUtils;

import java.io.StringWriter;
import java.util.List;
import java.util.Map;

public class CreateContactInternalRequestMarshaller implements
        Marshaller<Request<CreateContactInternalRequest>, CreateContactInternalRequest> {

    public Request<CreateContactInternalRequest> marshall(CreateContactInternalRequest createContactInternalRequest) {
        // A null argument raises a client exception before any request is built.
        if (createContactInternalRequest == null) {
            throw new AmazonClientException(
                    "Invalid argument passed to marshall(CreateContactInternalRequest)");
        }

        Request<CreateContactInternalRequest> request = new DefaultRequest<CreateContactInternalRequest>(
                createContactInternalRequest, "AWSSimpleOncallService");
        String target = "AwsSOSInterfaceService.CreateContactInternal";
        request.addHeader("X-Amz-Target", target);

        request.setHttpMethod(HttpMethodName.POST);
        request.setResourcePath("/");

        try {
            final StringWriter writer = new StringWriter();
            final AwsJsonWriter jsonWriter = JsonUtils.getJsonWriter(writer);

            jsonWriter.beginObject();

            String alias = createContactInternalRequest.getAlias();
            if (alias != null) {
                jsonWriter.name("alias");
                jsonWriter.value(alias);
            }
            // contactId is the one key this body carries that the CreateContact body does not; the
            // remaining keys match that operation.
            String contactId = createContactInternalRequest.getContactId();
            if (contactId != null) {
                jsonWriter.name("contactId");
                jsonWriter.value(contactId);
            }
            String name = createContactInternalRequest.getName();
            if (name != null) {
                jsonWriter.name("name");
                jsonWriter.value(name);
            }
            String type = createContactInternalRequest.getType();
            if (type != null) {
                jsonWriter.name("type");
                jsonWriter.value(type);
            }
            List<Owner> owners = createContactInternalRequest.getOwners();
            if (owners != null) {
                jsonWriter.name("owners");
                jsonWriter.beginArray();
                // Null owners are left out of the array, so its length can be smaller than the
                // list size.
                for (Owner ownersItem : owners) {
                    if (ownersItem != null) {
                        OwnerJsonMarshaller.getInstance()
                                .marshall(ownersItem, jsonWriter);
                    }
                }
                jsonWriter.endArray();
            }
            Map<String, String> tags = createContactInternalRequest.getTags();
            // Tags are written as an object keyed by tag name, and an entry whose value is null is
            // dropped. So {env=prod, team=null} becomes "tags":{"env":"prod"}, and an empty map
            // still writes "tags":{}.
            if (tags != null) {
                jsonWriter.name("tags");
                jsonWriter.beginObject();
                for (Map.Entry<String, String> tagsItem : tags
                        .entrySet()) {
                    String tagsItemValue = tagsItem.getValue();

                    if (tagsItemValue != null) {
                        jsonWriter.name(tagsItem.getKey());
                        jsonWriter.value(tagsItemValue);
                    }
                }
                jsonWriter.endObject();
            }
            String tenantName = createContactInternalRequest.getTenantName();
            if (tenantName != null) {
                jsonWriter.name("tenantName");
                jsonWriter.value(tenantName);
            }

            // The outer object closes after the last optional field, and the keys inside it follow
            // the order of the blocks above.
            jsonWriter.endObject();

            jsonWriter.close();

            String snippet = writer.toString();
            byte[] content = snippet.getBytes(StringUtils.UTF8);
            request.setContent(new StringInputStream(snippet));
            // Content-Length is the byte count of the UTF-8 encoding, which exceeds the character
            // count whenever the body contains non-ASCII text.
            request.addHeader("Content-Length",
                    Integer.toString(content.length));
        } catch (Throwable t) {
            throw new AmazonClientException(
                    "Unable to marshall request to JSON: " + t.getMessage(), t);
        }
        // The JSON 1.1 content type is set only if no Content-Type header is present.
        if (!request.getHeaders().containsKey("Content-Type")) {
            request.addHeader("Content-Type", "application/x-amz-json-1.1");
        }

        return request;
    }
}
