/*
 * Writes a TimeRange as a JSON object with fromTime and toTime, each only when non-null, into a
 * writer supplied by the caller. The Date values are passed straight to the writer, which decides
 * their encoding.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.TimeRange;
import com.amazonaws.util.json.AwsJsonWriter;

import java.util.Date;

class TimeRangeJsonMarshaller {

    public void marshall(TimeRange timeRange, AwsJsonWriter jsonWriter)
            throws Exception {
        jsonWriter.beginObject();

        if (timeRange.getFromTime() != null) {
            java.util.Date fromTime = timeRange.getFromTime();
            jsonWriter.name("fromTime");
            jsonWriter.value(fromTime);
        }
        if (timeRange.getToTime() != null) {
            java.util.Date toTime = timeRange.getToTime();
            jsonWriter.name("toTime");
            jsonWriter.value(toTime);
        }
        jsonWriter.endObject();
    }

    private static TimeRangeJsonMarshaller instance;
    /**
     * Created on the first call, then reused.
     */
    public static TimeRangeJsonMarshaller getInstance() {
        if (instance == null) instance = new TimeRangeJsonMarshaller();
        return instance;
    }
}
