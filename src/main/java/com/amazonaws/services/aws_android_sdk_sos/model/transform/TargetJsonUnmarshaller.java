/*
 * Reads a Target from the context's JSON reader one field at a time. Each key name is dispatched
 * to the simple-type or map unmarshaller that consumes that key's value from the same reader, so
 * keys may arrive in any order.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.Target;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.MapUnmarshaller;
import com.amazonaws.transform.SimpleTypeJsonUnmarshallers.BooleanJsonUnmarshaller;
import com.amazonaws.transform.SimpleTypeJsonUnmarshallers.IntegerJsonUnmarshaller;
import com.amazonaws.transform.SimpleTypeJsonUnmarshallers.StringJsonUnmarshaller;
import com.amazonaws.transform.Unmarshaller;
import com.amazonaws.util.json.AwsJsonReader;

class TargetJsonUnmarshaller implements Unmarshaller<Target, JsonUnmarshallerContext> {

    public Target unmarshall(JsonUnmarshallerContext context) throws Exception {
        Target target = new Target();

        AwsJsonReader reader = context.getReader();
        // A non-object value here, such as JSON null, is consumed so the reader stays aligned with
        // the enclosing structure. Null is then returned instead of an empty Target.
        if (!reader.isContainer()) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // If a key repeats, the setter overwrites the earlier value with the later one.
            if (name.equals("type")) {
                target.setType(StringJsonUnmarshaller
                        .getInstance()
                        .unmarshall(context));
            } else if (name.equals("canStopPlan")) {
                target.setCanStopPlan(BooleanJsonUnmarshaller
                        .getInstance()
                        .unmarshall(context));
            } else if (name.equals("retryIntervalInMin")) {
                target.setRetryIntervalInMin(IntegerJsonUnmarshaller
                        .getInstance()
                        .unmarshall(context));
            } else if (name.equals("targetInfo")) {
                target.setTargetInfo(new MapUnmarshaller<String>(
                        StringJsonUnmarshaller.getInstance())
                        .unmarshall(context));
            } else {
                // Unrecognised keys have their whole value skipped, nested objects included, so
                // extra fields in a response do not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();

        return target;
    }

    private static TargetJsonUnmarshaller instance;
    /**
     * Created on the first call and reused after that.
     */
    public static TargetJsonUnmarshaller getInstance() {
        if (instance == null) instance = new TargetJsonUnmarshaller();
        return instance;
    }
}
