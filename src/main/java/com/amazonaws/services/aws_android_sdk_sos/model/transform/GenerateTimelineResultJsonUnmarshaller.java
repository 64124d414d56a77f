/*
 * Reads a GenerateTimeline response object into a GenerateTimelineResult. nextToken is read as a
 * string, and items is read as an array whose elements are each parsed by
 * TimelineItemJsonUnmarshaller. Other members are skipped. There is no isContainer check, so the
 * top-level value is expected to be an object.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.GenerateTimelineResult;
import com.amazonaws.services.aws_android_sdk_sos.model.TimelineItem;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.ListUnmarshaller;
import com.amazonaws.transform.SimpleTypeJsonUnmarshallers.*;
import com.amazonaws.transform.Unmarshaller;
import com.amazonaws.util.json.AwsJsonReader;

/**
 * GenerateTimelineResult JSON Unmarshaller
 */
public class GenerateTimelineResultJsonUnmarshaller implements
        Unmarshaller<GenerateTimelineResult, JsonUnmarshallerContext> {

    public GenerateTimelineResult unmarshall(JsonUnmarshallerContext context) throws Exception {
        GenerateTimelineResult generateTimelineResult = new GenerateTimelineResult();

        AwsJsonReader reader = context.getReader();
        reader.beginObject();

        while (reader.hasNext()) {
            String name = reader.nextName();

            if (name.equals("nextToken")) {
                generateTimelineResult.setNextToken(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("items")) {
                // A new ListUnmarshaller is built on each call and hands each array element to the
                // shared TimelineItemJsonUnmarshaller instance.
                generateTimelineResult.setItems(new ListUnmarshaller<TimelineItem>(
                        TimelineItemJsonUnmarshaller.getInstance()).unmarshall(context));
            } else {
                // Unmapped members are consumed so the loop stays on member names.
                reader.skipValue();
            }
        }

        reader.endObject();
        return generateTimelineResult;
    }

    private static GenerateTimelineResultJsonUnmarshaller instance;

    /**
     * Lazily creates the shared instance without synchronization.
     */
    public static GenerateTimelineResultJsonUnmarshaller getInstance() {
        if (instance == null)
            instance = new GenerateTimelineResultJsonUnmarshaller();
        return instance;
    }
}
