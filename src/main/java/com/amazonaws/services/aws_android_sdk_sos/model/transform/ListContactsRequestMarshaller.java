/*
 * Turns a ListContactsRequest into a POST to "/" whose X-Amz-Target header selects the
 * ListContacts operation. The JSON body holds whichever of aliasPrefix, tenantName, owner,
 * nextToken and maxResults are non-null. owner is the only nested member, and OwnerJsonMarshaller
 * writes it as an object inside the body. A null request is rejected up front. Failures while
 * writing are rethrown as AmazonClientException. Content-Type defaults to
 * application/x-amz-json-1.1 when absent.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.AmazonClientException;
import com.amazonaws.DefaultRequest;
import com.amazonaws.Request;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.services.aws_android_sdk_sos.model.ListContactsRequest;
import com.amazonaws.services.aws_android_sdk_sos.model.Owner;
import com.amazonaws.transform.Marshaller;
import com.amazonaws.util.StringInputStream;
import com.amazonaws.util.StringUtils;
import com.amazonaws.util.json.AwsJsonWriter;
import com.amazonaws.util.json.JsonUtils;

import java.io.StringWriter;

/**
 * ListContactsRequest Marshaller
 */
public class ListContactsRequestMarshaller implements
        Marshaller<Request<ListContactsRequest>, ListContactsRequest> {
    
    public Request<ListContactsRequest> marshall(
            ListContactsRequest listContactsRequest) {
        // A null argument is rejected with AmazonClientException before any request object is
        // created.
        if (listContactsRequest == null) {
            throw new AmazonClientException(
                    "Invalid argument passed to marshall(ListContactsRequest)");
        }

        Request<ListContactsRequest> request = new DefaultRequest<ListContactsRequest>(listContactsRequest,
                "AWSSimpleOncallService");
        // The operation is selected by this header value; the path stays "/" for every operation
        // sent this way.
        String target = "AwsSOSInterfaceService.ListContacts";
        request.addHeader("X-Amz-Target", target);

        request.setHttpMethod(HttpMethodName.POST);
        request.setResourcePath("/");

        try {
            StringWriter stringWriter = new StringWriter();
            AwsJsonWriter jsonWriter = JsonUtils.getJsonWriter(stringWriter);

            jsonWriter.beginObject();

            if (listContactsRequest.getAliasPrefix() != null) {
                String aliasPrefix = listContactsRequest.getAliasPrefix();
                jsonWriter.name("aliasPrefix");
                jsonWriter.value(aliasPrefix);
            }
            if (listContactsRequest.getTenantName() != null) {
                String tenantName = listContactsRequest.getTenantName();
                jsonWriter.name("tenantName");
                jsonWriter.value(tenantName);
            }
            // The member name is written first so the writer expects a value. OwnerJsonMarshaller
            // then supplies that value by writing its own begin and end object into the same
            // writer.
            if (listContactsRequest.getOwner() != null) {
                Owner owner = listContactsRequest.getOwner();
                jsonWriter.name("owner");
                OwnerJsonMarshaller.getInstance().marshall(owner, jsonWriter);
            }
            if (listContactsRequest.getNextToken() != null) {
                String nextToken = listContactsRequest.getNextToken();
                jsonWriter.name("nextToken");
                jsonWriter.value(nextToken);
            }
            if (listContactsRequest.getMaxResults() != null) {
                Integer maxResults = listContactsRequest.getMaxResults();
                jsonWriter.name("maxResults");
                jsonWriter.value(maxResults);
            }

            // Closes the top-level object; every member, including the nested owner, must already
            // be written, or the JSON would be unbalanced.
            jsonWriter.endObject();

            jsonWriter.close();
            String snippet = stringWriter.toString();
            // Content-Length counts UTF-8 bytes: an aliasPrefix of "ab" adds 2 bytes, but "aé"
            // adds 3, so the character count would understate non-ASCII input.
            byte[] content = snippet.getBytes(StringUtils.UTF8);
            request.setContent(new StringInputStream(snippet));
            request.addHeader("Content-Length", Integer.toString(content.length));
        } catch (Throwable t) {
            // Any Throwable from writing, including one from OwnerJsonMarshaller, is wrapped with
            // its message appended and kept as the cause.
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
