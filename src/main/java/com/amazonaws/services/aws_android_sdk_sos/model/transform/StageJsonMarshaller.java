/*
 * Writes a Stage as one JSON object on a writer supplied by the caller. Only fields whose getters
 * return non-null are written, and each target is handed to the Target marshaller, which writes
 * into the same stream.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.Stage;
import com.amazonaws.services.aws_android_sdk_sos.model.Target;
import com.amazonaws.util.json.AwsJsonWriter;

import java.util.List;

class StageJsonMarshaller {

    public void marshall(Stage stage, AwsJsonWriter jsonWriter)
            throws Exception {
        jsonWriter.beginObject();

        if (stage.getName() != null) {
            String name = stage.getName();
            jsonWriter.name("name");
            jsonWriter.value(name);
        }
        if (stage.getDurationInMin() != null) {
            Integer durationInMin = stage.getDurationInMin();
            jsonWriter.name("durationInMin");
            jsonWriter.value(durationInMin);
        }
        // A null list leaves out the targets key, while an empty list writes "targets":[]. Null
        // entries are dropped, so [t1, null, t2] yields two objects.
        if (stage.getTargets() != null) {
            java.util.List<Target> targets = stage.getTargets();
            jsonWriter.name("targets");
            jsonWriter.beginArray();
            for (Target targetsItem : targets) {
                if (targetsItem != null) {
                    TargetJsonMarshaller.getInstance().marshall(targetsItem, jsonWriter);
                }
            }
            jsonWriter.endArray();
        }
        jsonWriter.endObject();
    }

    private static StageJsonMarshaller instance;
    /**
     * The instance is created on the first call and reused after that.
     */
    public static StageJsonMarshaller getInstance() {
        if (instance == null) instance = new StageJsonMarshaller();
        return instance;
    }
}
