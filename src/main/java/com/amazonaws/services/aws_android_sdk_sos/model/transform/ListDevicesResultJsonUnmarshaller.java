/*
 * Reads one ListDevices response object into a new ListDevicesResult. It takes nextToken as a
 * string and devices as a JSON array whose elements are each parsed by DeviceJsonUnmarshaller
 * through a ListUnmarshaller. The reader must sit at the start of the object, and the loop
 * consumes everything up to and including its closing brace.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.ListDevicesResult;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.ListUnmarshaller;
import com.amazonaws.transform.SimpleTypeJsonUnmarshallers;
import com.amazonaws.transform.Unmarshaller;
import com.amazonaws.util.json.AwsJsonReader;

public class ListDevicesResultJsonUnmarshaller implements Unmarshaller<ListDevicesResult, JsonUnmarshallerContext> {
    /**
     * Created on the first getInstance call and then shared. The unmarshaller keeps no per-call
     * state, so one instance serves every response.
     */
    private static ListDevicesResultJsonUnmarshaller instance;

    @Override
    public ListDevicesResult unmarshall(JsonUnmarshallerContext jsonUnmarshallerContext) throws Exception {
        ListDevicesResult listDevicesResult = new ListDevicesResult();
        AwsJsonReader reader = jsonUnmarshallerContext.getReader();
        reader.beginObject();
        // Keys are matched by name and may arrive in any order. A key missing from the response
        // leaves that field as a freshly constructed ListDevicesResult has it.
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            if (nextName.equals("nextToken")) {
                listDevicesResult.setNextToken(SimpleTypeJsonUnmarshallers.StringJsonUnmarshaller.getInstance().unmarshall(jsonUnmarshallerContext));
            } else if (nextName.equals("devices")) {
                listDevicesResult.setDevices(new ListUnmarshaller<>(DeviceJsonUnmarshaller.getInstance()).unmarshall(jsonUnmarshallerContext));
            } else {
                // An unknown key has its whole value skipped, nested objects included, so the
                // reader stays aligned on the next key.
                reader.skipValue();
            }
        }
        reader.endObject();
        return listDevicesResult;
    }

    public static ListDevicesResultJsonUnmarshaller getInstance() {
        if (instance == null) {
            instance = new ListDevicesResultJsonUnmarshaller();
        }
        return instance;
    }
}
