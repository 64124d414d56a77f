/*
 * Reads one JSON object into a Stage. name becomes a string, durationInMin an integer, and targets
 * a list read element by element through TargetJsonUnmarshaller. It is called for each element of
 * a plan's stages array, and one shared instance comes from getInstance.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.Stage;
import com.amazonaws.services.aws_android_sdk_sos.model.Target;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.ListUnmarshaller;
import com.amazonaws.transform.SimpleTypeJsonUnmarshallers.*;
import com.amazonaws.transform.Unmarshaller;
import com.amazonaws.util.json.AwsJsonReader;

class StageJsonUnmarshaller implements
        Unmarshaller<Stage, JsonUnmarshallerContext> {

    public Stage unmarshall(JsonUnmarshallerContext context) throws Exception {
        AwsJsonReader reader = context.getReader();
        // A non-container value, such as null, is skipped and null is returned, so that stage
        // entry ends up as null in the stages list.
        if (!reader.isContainer()) {
            reader.skipValue();
            return null;
        }

        Stage stage = new Stage();

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("name")) {
                stage.setName(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("durationInMin")) {
                // durationInMin is read as an Integer. When the key is absent it keeps whatever
                // default Stage starts with.
                stage.setDurationInMin(IntegerJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("targets")) {
                // Each target is read by TargetJsonUnmarshaller, and the collected list replaces
                // the stage's targets.
                stage.setTargets(new ListUnmarshaller<Target>(TargetJsonUnmarshaller.getInstance())
                        .unmarshall(context));
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();

        return stage;
    }

    /**
     * Built on the first getInstance call and reused afterwards; the class is stateless.
     */
    private static StageJsonUnmarshaller instance;

    public static StageJsonUnmarshaller getInstance() {
        if (instance == null)
            instance = new StageJsonUnmarshaller();
        return instance;
    }
}
