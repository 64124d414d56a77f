/*
 * Reads a Tenant from the context's JSON reader by walking the object's keys. Each known key goes
 * to the unmarshaller for its type, which consumes the value from the shared reader. Strings, the
 * boolean and the integer use the simple-type unmarshallers; encryptionKeyArnMap uses a map
 * unmarshaller and regions a list unmarshaller, both over strings. Fields missing from the JSON
 * stay unset on the new Tenant.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.Tenant;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.ListUnmarshaller;
import com.amazonaws.transform.MapUnmarshaller;
import com.amazonaws.transform.SimpleTypeJsonUnmarshallers.BooleanJsonUnmarshaller;
import com.amazonaws.transform.SimpleTypeJsonUnmarshallers.IntegerJsonUnmarshaller;
import com.amazonaws.transform.SimpleTypeJsonUnmarshallers.StringJsonUnmarshaller;
import com.amazonaws.transform.Unmarshaller;
import com.amazonaws.util.json.AwsJsonReader;

class TenantJsonUnmarshaller implements Unmarshaller<Tenant, JsonUnmarshallerContext> {

    public Tenant unmarshall(JsonUnmarshallerContext context) throws Exception {
        Tenant tenant = new Tenant();

        AwsJsonReader reader = context.getReader();
        // When the current value is not an object, for example JSON null, it is skipped so parsing
        // can continue past it, and null is returned.
        if (!reader.isContainer()) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        // The loop runs until the object has no more keys. Each branch must consume exactly one
        // value, or the next nextName call would land on a value instead of a key.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("arn")) {
                tenant.setArn(StringJsonUnmarshaller
                        .getInstance()
                        .unmarshall(context));
            } else if (name.equals("name")) {
                tenant.setName(StringJsonUnmarshaller
                        .getInstance()
                        .unmarshall(context));
            } else if (name.equals("idp")) {
                tenant.setIdp(StringJsonUnmarshaller
                        .getInstance()
                        .unmarshall(context));
            } else if (name.equals("encryptionKeyArnMap")) {
                tenant.setEncryptionKeyArnMap(new MapUnmarshaller<String>(
                        StringJsonUnmarshaller.getInstance())
                        .unmarshall(context));
            } else if (name.equals("regions")) {
                tenant.setRegions(new ListUnmarshaller<String>(StringJsonUnmarshaller
                        .getInstance())
                        .unmarshall(context));
            } else if (name.equals("vendorCallbackAssumeRoleArn")) {
                tenant.setVendorCallbackAssumeRoleArn(StringJsonUnmarshaller
                        .getInstance()
                        .unmarshall(context));
            } else if (name.equals("deviceMonitorAssumeRoleArn")) {
                tenant.setDeviceMonitorAssumeRoleArn(StringJsonUnmarshaller
                        .getInstance()
                        .unmarshall(context));
            } else if (name.equals("disableTwoFactorsDeviceValidation")) {
                tenant.setDisableTwoFactorsDeviceValidation(BooleanJsonUnmarshaller
                        .getInstance()
                        .unmarshall(context));
            } else if (name.equals("versionNumber")) {
                tenant.setVersionNumber(IntegerJsonUnmarshaller
                        .getInstance()
                        .unmarshall(context));
            } else {
                // Unknown keys are skipped together with their full value, so a response carrying
                // extra fields still parses.
                reader.skipValue();
            }
        }
        // Closing the object leaves the reader positioned just after it for the caller.
        reader.endObject();

        return tenant;
    }

    private static TenantJsonUnmarshaller instance;
    public static TenantJsonUnmarshaller getInstance() {
        if (instance == null) instance = new TenantJsonUnmarshaller();
        return instance;
    }
}
