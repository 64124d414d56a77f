/*
 * Builds a POST request for the UpdateDeviceSettings operation whose JSON body holds arn, a nested
 * deviceSettings object and versionNumber. marshall rejects null input, sets the target header,
 * method and path, and writes the body through an AwsJsonWriter over a StringWriter. It then sets
 * the content, its UTF-8 byte length and a default Content-Type. Errors while the body is written
 * become an AmazonClientException.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.AmazonClientException;
import com.amazonaws.DefaultRequest;
import com.amazonaws.Request;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.services.aws_android_sdk_sos.model.UpdateDeviceSettingsRequest;
import com.amazonaws.transform.Marshaller;
import com.amazonaws.util.StringInputStream;
import com.amazonaws.util.StringUtils;
import com.amazonaws.util.json.AwsJsonWriter;
import com.amazonaws.util.json.JsonUtils;

import java.io.StringWriter;
import java.util.Map;

/**
 * Update device settings request marshaller
 */
public class UpdateDeviceSettingsRequestMarshaller implements Marshaller<Request<UpdateDeviceSettingsRequest>, UpdateDeviceSettingsRequest> {

    @Override
    public Request<UpdateDeviceSettingsRequest> marshall(UpdateDeviceSettingsRequest updateDeviceSettingsRequest) {

        // A null request fails here with AmazonClientException before anything is built.
        if (updateDeviceSettingsRequest == null) {
            throw new AmazonClientException("Invalid argument passed to marshall(UpdateDeviceSettingsRequest)");
        }

        Request<UpdateDeviceSettingsRequest> request = new DefaultRequest<UpdateDeviceSettingsRequest>(updateDeviceSettingsRequest, "AWSSimpleOncallService");
        // With the path fixed at "/", this header picks the operation on the service side.
        request.addHeader("X-Amz-Target", "AwsSOSInterfaceService.UpdateDeviceSettings");

        request.setHttpMethod(HttpMethodName.POST);
        request.setResourcePath("/");

        try {
            final StringWriter stringWriter = new StringWriter();
            final AwsJsonWriter jsonWriter = JsonUtils.getJsonWriter(stringWriter);

            jsonWriter.beginObject();

            if (updateDeviceSettingsRequest.getArn() != null) {
                String arn = updateDeviceSettingsRequest.getArn();

                jsonWriter.name("arn");
                jsonWriter.value(arn);
            }

            // The map becomes a nested JSON object keyed by the map's own keys. An empty map still
            // writes "deviceSettings":{}, while a null map leaves the key out.
            if (updateDeviceSettingsRequest.getDeviceSettings() != null) {
                Map<String, String> deviceSettings = updateDeviceSettingsRequest.getDeviceSettings();

                jsonWriter.name("deviceSettings");
                jsonWriter.beginObject();
                // Entries are written in the map's entrySet iteration order.
                for (java.util.Map.Entry<String, String> deviceSettingsEntry : deviceSettings.entrySet()) {
                    String deviceSettingsValue = deviceSettingsEntry.getValue();
                    // Entries with null values are skipped, so {"a":"1","b":null} is written as
                    // {"a":"1"}.
                    if (deviceSettingsValue != null) {
                        jsonWriter.name(deviceSettingsEntry.getKey());
                        jsonWriter.value(deviceSettingsValue);
                    }
                }
                jsonWriter.endObject();
            }

            if (updateDeviceSettingsRequest.getVersionNumber() != null) {
                Integer versionNumber = updateDeviceSettingsRequest.getVersionNumber();

                jsonWriter.name("versionNumber");
                // versionNumber goes out as a JSON number.
                jsonWriter.value(versionNumber);
            }

            jsonWriter.endObject();

            jsonWriter.close();
            String snippet = stringWriter.toString();
            // The length is taken from the UTF-8 bytes, so multi-byte characters count more than
            // once compared with the string length.
            byte[] content = snippet.getBytes(StringUtils.UTF8);
            request.setContent(new StringInputStream(snippet));
            request.addHeader("Content-Length", Integer.toString(content.length));

        } catch (Throwable t) {
            // Any throwable from writing or encoding is wrapped, with the original kept as the
            // cause.
            throw new AmazonClientException("Unable to marshall request to JSON: " + t.getMessage(), t);

        }

        // A Content-Type already on the request is kept; otherwise the JSON 1.1 type is set.
        if (!request.getHeaders().containsKey("Content-Type")) {
            request.addHeader("Content-Type", "application/x-amz-json-1.1");
        }

        return request;
    }
}
