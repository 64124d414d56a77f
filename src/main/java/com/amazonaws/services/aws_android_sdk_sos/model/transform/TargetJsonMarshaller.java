/*
 * Writes a Target as a JSON object into a writer owned by the caller, such as the Stage
 * marshaller. It adds type, canStopPlan, retryIntervalInMin and a targetInfo string map, each only
 * when non-null. Because it begins and ends its own object, nested calls stay balanced.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.Target;
import com.amazonaws.util.json.AwsJsonWriter;

import java.util.Map;

class TargetJsonMarshaller {

    public void marshall(Target target, AwsJsonWriter jsonWriter)
            throws Exception {
        jsonWriter.beginObject();

        if (target.getType() != null) {
            String type = target.getType();
            jsonWriter.name("type");
            jsonWriter.value(type);
        }
        if (target.getCanStopPlan() != null) {
            Boolean canStopPlan = target.getCanStopPlan();
            jsonWriter.name("canStopPlan");
            jsonWriter.value(canStopPlan);
        }
        if (target.getRetryIntervalInMin() != null) {
            Integer retryIntervalInMin = target.getRetryIntervalInMin();
            jsonWriter.name("retryIntervalInMin");
            jsonWriter.value(retryIntervalInMin);
        }
        if (target.getTargetInfo() != null) {
            java.util.Map<String, String> targetInfo = target.getTargetInfo();
            jsonWriter.name("targetInfo");
            jsonWriter.beginObject();

            // Entries with a null value are skipped, so {"k1":"v","k2":null} becomes
            // "targetInfo":{"k1":"v"}, and an empty map writes {}. Keys are written in the map's
            // iteration order.
            for (java.util.Map.Entry<String, String> targetInfoEntry : targetInfo.entrySet()) {
                String targetInfoValue = targetInfoEntry
                        .getValue();
                if (targetInfoValue != null) {
                    jsonWriter.name(targetInfoEntry.getKey());
                    jsonWriter.value(targetInfoValue);
                }
            }

            jsonWriter.endObject();
        }
        jsonWriter.endObject();
    }

    private static TargetJsonMarshaller instance;
    /**
     * Created lazily on first use and shared by later calls.
     */
    public static TargetJsonMarshaller getInstance() {
        if (instance == null) instance = new TargetJsonMarshaller();
        return instance;
    }
}
