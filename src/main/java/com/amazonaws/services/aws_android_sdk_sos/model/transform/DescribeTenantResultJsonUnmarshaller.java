/*
 * Reads one JSON object from the context's reader into a new DescribeTenantResult. Each member
 * name is dispatched to a string, boolean, integer, string-map or string-list unmarshaller, and
 * any other member is skipped. The reader must be positioned at the start of the object. The loop
 * consumes every member before endObject, so the reader ends just past the object. Callers share
 * one instance through getInstance.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.DescribeTenantResult;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.ListUnmarshaller;
import com.amazonaws.transform.MapUnmarshaller;
import com.amazonaws.transform.SimpleTypeJsonUnmarshallers.*;
import com.amazonaws.transform.Unmarshaller;
import com.amazonaws.util.json.AwsJsonReader;

/**
 * DescribeTenantResult JSON Unmarshaller
 */
public class DescribeTenantResultJsonUnmarshaller implements Unmarshaller<DescribeTenantResult, JsonUnmarshallerContext> {

    public DescribeTenantResult unmarshall(JsonUnmarshallerContext context) throws Exception {
        DescribeTenantResult describeTenantResult = new DescribeTenantResult();

        AwsJsonReader reader = context.getReader();
        // Unlike DeviceJsonUnmarshaller there is no isContainer check here, so beginObject is
        // called on whatever value is current and the response body is expected to be an object.
        reader.beginObject();

        while (reader.hasNext()) {
            String name = reader.nextName();

            // Names are matched with equals, so matching is exact and case-sensitive. Each branch
            // consumes its member's value through the same reader, which leaves the next nextName
            // call on the following member.
            if (name.equals("arn")) {
                describeTenantResult.setArn(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("name")) {
                describeTenantResult.setName(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("idp")) {
                describeTenantResult.setIdp(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("encryptionKeyArnMap")) {
                // encryptionKeyArnMap is read as a JSON object whose values are strings, by
                // wrapping the string unmarshaller in a MapUnmarshaller. The regions branch below
                // does the same for a JSON array of strings with a ListUnmarshaller.
                describeTenantResult.setEncryptionKeyArnMap(new MapUnmarshaller<String>(StringJsonUnmarshaller
                        .getInstance()).unmarshall(context));
            } else if (name.equals("regions")) {
                describeTenantResult.setRegions(new ListUnmarshaller<String>(StringJsonUnmarshaller.getInstance())
                        .unmarshall(context));
            } else if (name.equals("vendorCallbackAssumeRoleArn")) {
                describeTenantResult.setVendorCallbackAssumeRoleArn(StringJsonUnmarshaller.getInstance().unmarshall(
                        context));
            } else if (name.equals("deviceMonitorAssumeRoleArn")) {
                describeTenantResult.setDeviceMonitorAssumeRoleArn(StringJsonUnmarshaller.getInstance().unmarshall(
                        context));
            } else if (name.equals("disableTwoFactorsDeviceValidation")) {
                describeTenantResult.setDisableTwoFactorsDeviceValidation(BooleanJsonUnmarshaller.getInstance()
                        .unmarshall(context));
            } else if (name.equals("nextToken")) {
                describeTenantResult.setNextToken(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("versionNumber")) {
                describeTenantResult.setVersionNumber(IntegerJsonUnmarshaller.getInstance().unmarshall(context));
            } else {
                // Unknown members still have to be consumed; without skipValue the next nextName
                // call would land on a value instead of a name.
                reader.skipValue();
            }
        }

        reader.endObject();
        return describeTenantResult;
    }

    private static DescribeTenantResultJsonUnmarshaller instance;

    /**
     * Creates the shared instance on the first call without synchronization. The class has no
     * instance fields, so any instance created behaves the same.
     */
    public static DescribeTenantResultJsonUnmarshaller getInstance() {
        if (instance == null)
            instance = new DescribeTenantResultJsonUnmarshaller();
        return instance;
    }
}
