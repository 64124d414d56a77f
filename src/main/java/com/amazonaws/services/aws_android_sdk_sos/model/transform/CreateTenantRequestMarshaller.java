/*
 * Serialises a CreateTenantRequest into a POST to "/" for AWSSimpleOncallService, with
 * X-Amz-Target naming the CreateTenant operation. The JSON body mixes plain strings, a nested
 * object built from a string map, a string array and a boolean, and each is written only when
 * non-null. The finished text becomes the request content, with a length header giving its UTF-8
 * byte count. Any failure while writing is rethrown as AmazonClientException.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.AmazonClientException;
import com.amazonaws.DefaultRequest;
import com.amazonaws.Request;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.services.aws_android_sdk_sos.model.CreateTenantRequest;
import com.amazonaws.transform.Marshaller;
import com.amazonaws.util.StringInputStream;
import com.amazonaws.util.StringUtils;
import com.amazonaws.util.json.AwsJsonWriter;
import com.amazonaws.util.json.JsonUtils;

import java.io.StringWriter;
import java.util.List;
import java.util.Map;

public class CreateTenantRequestMarshaller implements
        Marshaller<Request<CreateTenantRequest>, CreateTenantRequest> {

    public Request<CreateTenantRequest> marshall(CreateTenantRequest createTenantRequest) {
        // A null request is rejected before anything else is done.
        if (createTenantRequest == null) {
            throw new AmazonClientException("Invalid argument passed to marshall(CreateTenantRequest)");
        }

        Request<CreateTenantRequest> request = new DefaultRequest<CreateTenantRequest>(
                createTenantRequest, "AWSSimpleOncallService");
        String target = "AwsSOSInterfaceService.CreateTenant";
        request.addHeader("X-Amz-Target", target);

        request.setHttpMethod(HttpMethodName.POST);
        request.setResourcePath("/");

        try {
            final StringWriter writer = new StringWriter();
            final AwsJsonWriter jsonWriter = JsonUtils.getJsonWriter(writer);

            jsonWriter.beginObject();

            String name = createTenantRequest.getName();
            if (name != null) {
                jsonWriter.name("name");
                jsonWriter.value(name);
            }
            String idp = createTenantRequest.getIdp();
            if (idp != null) {
                jsonWriter.name("idp");
                jsonWriter.value(idp);
            }
            Map<String, String> encryptionKeyArnMap = createTenantRequest.getEncryptionKeyArnMap();
            // The map becomes a nested JSON object whose member names are the map's keys, written
            // in the map's iteration order.
            if (encryptionKeyArnMap != null) {
                jsonWriter.name("encryptionKeyArnMap");
                jsonWriter.beginObject();
                for (Map.Entry<String, String> encryptionKeyArnMapEntry : encryptionKeyArnMap.entrySet()) {
                    String encryptionKeyArnMapValue = encryptionKeyArnMapEntry.getValue();
                    // Entries with a null value are dropped along with their key: {a=x, b=null} is
                    // sent as {"a": "x"}.
                    if (encryptionKeyArnMapValue != null) {
                        jsonWriter.name(encryptionKeyArnMapEntry.getKey());
                        jsonWriter.value(encryptionKeyArnMapValue);
                    }
                }
                jsonWriter.endObject();
            }
            List<String> regions = createTenantRequest.getRegions();
            // A null list omits the key, while an empty list sends "regions": [].
            if (regions != null) {
                jsonWriter.name("regions");
                jsonWriter.beginArray();
                for (String regionsItem : regions) {
                    // Null items are skipped, so [r1, null] is sent as a one-element array.
                    if (regionsItem != null) {
                        jsonWriter.value(regionsItem);
                    }
                }
                jsonWriter.endArray();
            }
            // Both role ARNs are written as plain strings, and each is omitted when null.
            String vendorCallbackAssumeRoleArn = createTenantRequest.getVendorCallbackAssumeRoleArn();
            if (vendorCallbackAssumeRoleArn != null) {
                jsonWriter.name("vendorCallbackAssumeRoleArn");
                jsonWriter.value(vendorCallbackAssumeRoleArn);
            }
            String deviceMonitorAssumeRoleArn = createTenantRequest.getDeviceMonitorAssumeRoleArn();
            if (deviceMonitorAssumeRoleArn != null) {
                jsonWriter.name("deviceMonitorAssumeRoleArn");
                jsonWriter.value(deviceMonitorAssumeRoleArn);
            }
            Boolean disableTwoFactorsDeviceValidation = createTenantRequest.getDisableTwoFactorsDeviceValidation();
            // Written as a JSON boolean rather than a string; a null Boolean leaves the key out.
            if (disableTwoFactorsDeviceValidation != null) {
                jsonWriter.name("disableTwoFactorsDeviceValidation");
                jsonWriter.value(disableTwoFactorsDeviceValidation);
            }

            jsonWriter.endObject();

            jsonWriter.close();

            String snippet = writer.toString();
            // Content-Length is the UTF-8 byte count, which exceeds the character count whenever a
            // value holds non-ASCII text such as "é".
            byte[] content = snippet.getBytes(StringUtils.UTF8);
            request.setContent(new StringInputStream(snippet));
            request.addHeader("Content-Length",
                    Integer.toString(content.length));
        } catch (Throwable t) {
            // Wraps every Throwable, keeping the original as the cause and its message in the
            // text.
            throw new AmazonClientException(
                    "Unable to marshall request to JSON: " + t.getMessage(), t);
        }
        // The JSON content type is added only if no Content-Type header is already set.
        if (!request.getHeaders().containsKey("Content-Type")) {
            request.addHeader("Content-Type", "application/x-amz-json-1.1");
        }

        return request;
    }
}
