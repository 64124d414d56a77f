/*
 * Reads one JSON object into a TimelineItem. timeOffsetInMin is read as an integer, and
 * devicesList as a list of strings that a ListUnmarshaller reads with StringJsonUnmarshaller.
 * Anything else in the object is skipped. getInstance shares a single instance.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.TimelineItem;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.ListUnmarshaller;
import com.amazonaws.transform.SimpleTypeJsonUnmarshallers.*;
import com.amazonaws.transform.Unmarshaller;
import com.amazonaws.util.json.AwsJsonReader;

class TimelineItemJsonUnmarshaller implements
        Unmarshaller<TimelineItem, JsonUnmarshallerContext> {

    public TimelineItem unmarshall(JsonUnmarshallerContext context) throws Exception {
        AwsJsonReader reader = context.getReader();
        // If the reader is not at a container, for example at JSON null, the value is consumed and
        // null is returned instead of a TimelineItem.
        if (!reader.isContainer()) {
            reader.skipValue();
            return null;
        }

        TimelineItem timelineItem = new TimelineItem();

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("timeOffsetInMin")) {
                // timeOffsetInMin is the only numeric field, and it is read as an Integer.
                timelineItem.setTimeOffsetInMin(IntegerJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("devicesList")) {
                // devicesList is a JSON array of strings, each read by StringJsonUnmarshaller into
                // the list.
                timelineItem.setDevicesList(new ListUnmarshaller<String>(StringJsonUnmarshaller.getInstance())
                        .unmarshall(context));
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();

        return timelineItem;
    }

    /**
     * The instance is created on first use and reused; it holds no per-call state.
     */
    private static TimelineItemJsonUnmarshaller instance;

    public static TimelineItemJsonUnmarshaller getInstance() {
        if (instance == null)
            instance = new TimelineItemJsonUnmarshaller();
        return instance;
    }
}
