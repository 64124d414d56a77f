/*
 * Writes a Plan as one JSON object with arn, name, a stages array and versionNumber, into a writer
 * the caller supplies. Each stage is handed to StageJsonMarshaller, which writes into the same
 * writer.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.Plan;
import com.amazonaws.services.aws_android_sdk_sos.model.Stage;
import com.amazonaws.util.json.AwsJsonWriter;

import java.util.List;

/**
 * Plan JSON Marshaller
 */
class PlanJsonMarshaller {

    public void marshall(Plan plan, AwsJsonWriter jsonWriter) throws Exception {
        jsonWriter.beginObject();

        if (plan.getArn() != null) {
            String arn = plan.getArn();
            jsonWriter.name("arn");
            jsonWriter.value(arn);
        }
        if (plan.getName() != null) {
            String name = plan.getName();
            jsonWriter.name("name");
            jsonWriter.value(name);
        }
        // A null list leaves the key out, and an empty list writes an empty array. Null elements
        // are dropped, so a list of three with one null becomes an array of two objects.
        if (plan.getStages() != null) {
            List<Stage> stages = plan.getStages();
            jsonWriter.name("stages");
            jsonWriter.beginArray();
            for (Stage stagesItem : stages) {
                if (stagesItem != null) {
                    // The stage marshaller writes one complete object per element inside the open
                    // array.
                    StageJsonMarshaller.getInstance().marshall(stagesItem, jsonWriter);
                }
            }
            jsonWriter.endArray();
        }
        // Only null is tested, so a version of 0 is still written.
        if (plan.getVersionNumber() != null) {
            Integer versionNumber = plan.getVersionNumber();
            jsonWriter.name("versionNumber");
            jsonWriter.value(versionNumber);
        }

        jsonWriter.endObject();
    }

    private static PlanJsonMarshaller instance;

    /**
     * Builds the shared instance on the first call and reuses it after that.
     */
    public static PlanJsonMarshaller getInstance() {
        if (instance == null) instance = new PlanJsonMarshaller();
        return instance;
    }
}
