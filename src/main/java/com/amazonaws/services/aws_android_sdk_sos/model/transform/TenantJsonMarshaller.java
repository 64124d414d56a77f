/*
 * Writes a Tenant as one JSON object on a writer supplied by the caller. String, boolean and
 * integer fields are written when non-null; encryptionKeyArnMap becomes a nested object and
 * regions becomes a string array. Absent fields leave their keys out entirely, so an all-null
 * Tenant yields {}. The method never closes the writer, so the caller decides where in the stream
 * the object lands.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.Tenant;
import com.amazonaws.util.json.AwsJsonWriter;

import java.util.List;
import java.util.Map;

class TenantJsonMarshaller {

    public void marshall(Tenant tenant, AwsJsonWriter jsonWriter)
            throws Exception {
        jsonWriter.beginObject();

        if (tenant.getArn() != null) {
            String arn = tenant.getArn();
            jsonWriter.name("arn");
            jsonWriter.value(arn);
        }
        if (tenant.getName() != null) {
            String name = tenant.getName();
            jsonWriter.name("name");
            jsonWriter.value(name);
        }
        if (tenant.getIdp() != null) {
            String idp = tenant.getIdp();
            jsonWriter.name("idp");
            jsonWriter.value(idp);
        }
        // Map entries with null values are dropped, so {"a":"k1","b":null} is written as
        // "encryptionKeyArnMap":{"a":"k1"}. Keys keep the map's iteration order.
        if (tenant.getEncryptionKeyArnMap() != null) {
            java.util.Map<String, String> encryptionKeyArnMap = tenant.getEncryptionKeyArnMap();
            jsonWriter.name("encryptionKeyArnMap");
            jsonWriter.beginObject();

            for (java.util.Map.Entry<String, String> encryptionKeyArnMapEntry : encryptionKeyArnMap.entrySet()) {
                String encryptionKeyArnMapValue = encryptionKeyArnMapEntry
                        .getValue();
                if (encryptionKeyArnMapValue != null) {
                    jsonWriter.name(encryptionKeyArnMapEntry.getKey());
                    jsonWriter.value(encryptionKeyArnMapValue);
                }
            }

            jsonWriter.endObject();
        }
        // Null region strings are skipped, so ["r1", null, "r2"] becomes ["r1","r2"], and an empty
        // list still writes "regions":[].
        if (tenant.getRegions() != null) {
            java.util.List<String> regions = tenant.getRegions();
            jsonWriter.name("regions");
            jsonWriter.beginArray();
            for (String regionsItem : regions) {
                if (regionsItem != null) {
                    jsonWriter.value(regionsItem);
                }
            }
            jsonWriter.endArray();
        }
        if (tenant.getVendorCallbackAssumeRoleArn() != null) {
            String vendorCallbackAssumeRoleArn = tenant.getVendorCallbackAssumeRoleArn();
            jsonWriter.name("vendorCallbackAssumeRoleArn");
            jsonWriter.value(vendorCallbackAssumeRoleArn);
        }
        if (tenant.getDeviceMonitorAssumeRoleArn() != null) {
            String deviceMonitorAssumeRoleArn = tenant.getDeviceMonitorAssumeRoleArn();
            jsonWriter.name("deviceMonitorAssumeRoleArn");
            jsonWriter.value(deviceMonitorAssumeRoleArn);
        }
        // Boxed values are left out only when null, so false here, or 0 for versionNumber, is
        // still written.
        if (tenant.getDisableTwoFactorsDeviceValidation() != null) {
            Boolean disableTwoFactorsDeviceValidation = tenant.getDisableTwoFactorsDeviceValidation();
            jsonWriter.name("disableTwoFactorsDeviceValidation");
            jsonWriter.value(disableTwoFactorsDeviceValidation);
        }
        if (tenant.getVersionNumber() != null) {
            Integer versionNumber = tenant.getVersionNumber();
            jsonWriter.name("versionNumber");
            jsonWriter.value(versionNumber);
        }
        jsonWriter.endObject();
    }

    private static TenantJsonMarshaller instance;
    /**
     * Created on the first call and reused for later calls.
     */
    public static TenantJsonMarshaller getInstance() {
        if (instance == null) instance = new TenantJsonMarshaller();
        return instance;
    }
}
