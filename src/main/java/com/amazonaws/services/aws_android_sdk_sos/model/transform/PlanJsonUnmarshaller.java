/*
 * Rebuilds a Plan from the JSON object at the reader's position. Strings and the integer version
 * are read through simple-type unmarshallers, and the stages array through a ListUnmarshaller
 * wrapped around StageJsonUnmarshaller. Unknown keys are skipped, and a value that is not an
 * object gives null.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.Plan;
import com.amazonaws.services.aws_android_sdk_sos.model.Stage;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.ListUnmarshaller;
import com.amazonaws.transform.SimpleTypeJsonUnmarshallers;
import com.amazonaws.transform.Unmarshaller;
import com.amazonaws.util.json.AwsJsonReader;

/**
 * Plan JSON Unmarshaller
 */
class PlanJsonUnmarshaller implements Unmarshaller<Plan, JsonUnmarshallerContext> {

    public Plan unmarshall(JsonUnmarshallerContext context) throws Exception {
        AwsJsonReader reader = context.getReader();

        // A value that is not an object is consumed and null is returned, which leaves the reader
        // just past that value.
        if (!reader.isContainer()) {
            reader.skipValue();
            return null;
        }

        Plan plan = new Plan();

        reader.beginObject();

        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("arn")) {
                plan.setArn(SimpleTypeJsonUnmarshallers.StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("name")) {
                plan.setName(SimpleTypeJsonUnmarshallers.StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("stages")) {
                // A new ListUnmarshaller is built for each stages key and applies the shared
                // StageJsonUnmarshaller to every element. For example, a stages array of two
                // objects yields a list of two Stage instances.
                plan.setStages(new ListUnmarshaller<Stage>(StageJsonUnmarshaller.getInstance()).unmarshall(context));
            } else if (name.equals("versionNumber")) {
                // versionNumber is the only numeric field, so it uses the integer unmarshaller.
                plan.setVersionNumber(SimpleTypeJsonUnmarshallers.IntegerJsonUnmarshaller.getInstance().unmarshall(context));
            } else {
                // Skipping the value keeps the loop's pairing of one name with one value intact.
                reader.skipValue();
            }
        }

        reader.endObject();
        return plan;
    }

    private static PlanJsonUnmarshaller instance;

    public static PlanJsonUnmarshaller getInstance() {
        // Lazily creates the single shared unmarshaller.
        if (instance == null) instance = new PlanJsonUnmarshaller();
        return instance;
    }
}
