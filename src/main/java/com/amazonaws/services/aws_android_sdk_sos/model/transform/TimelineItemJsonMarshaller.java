/*
 * Writes a TimelineItem as a JSON object holding timeOffsetInMin and a devicesList string array,
 * each only when non-null, on a writer supplied by the caller.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.TimelineItem;
import com.amazonaws.util.json.AwsJsonWriter;

import java.util.List;

class TimelineItemJsonMarshaller {

    public void marshall(TimelineItem timelineItem, AwsJsonWriter jsonWriter)
            throws Exception {
        jsonWriter.beginObject();

        // An offset of 0 is still written; only a null value leaves out the key.
        if (timelineItem.getTimeOffsetInMin() != null) {
            Integer timeOffsetInMin = timelineItem.getTimeOffsetInMin();
            jsonWriter.name("timeOffsetInMin");
            jsonWriter.value(timeOffsetInMin);
        }
        if (timelineItem.getDevicesList() != null) {
            java.util.List<String> devicesList = timelineItem.getDevicesList();
            jsonWriter.name("devicesList");
            jsonWriter.beginArray();
            // Null device strings are skipped, so ["d1", null] becomes ["d1"], while an empty list
            // writes "devicesList":[].
            for (String devicesListItem : devicesList) {
                if (devicesListItem != null) {
                    jsonWriter.value(devicesListItem);
                }
            }
            jsonWriter.endArray();
        }
        jsonWriter.endObject();
    }

    private static TimelineItemJsonMarshaller instance;
    /**
     * Created on the first call and reused after that.
     */
    public static TimelineItemJsonMarshaller getInstance() {
        if (instance == null) instance = new TimelineItemJsonMarshaller();
        return instance;
    }
}
