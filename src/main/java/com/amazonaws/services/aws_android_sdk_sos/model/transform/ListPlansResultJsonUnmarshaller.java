/*
 * Reads a ListPlans response object into a new ListPlansResult. It takes nextToken as a string and
 * plans as an array whose elements are each parsed by PlanJsonUnmarshaller through a
 * ListUnmarshaller. The reader must sit at the opening brace, and the loop consumes the object
 * through its closing brace.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.ListPlansResult;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.ListUnmarshaller;
import com.amazonaws.transform.SimpleTypeJsonUnmarshallers;
import com.amazonaws.transform.Unmarshaller;
import com.amazonaws.util.json.AwsJsonReader;

public class ListPlansResultJsonUnmarshaller implements Unmarshaller<ListPlansResult, JsonUnmarshallerContext> {
    /**
     * Lazily created by getInstance and then reused; unmarshall keeps nothing between calls, so a
     * single instance is enough.
     */
    private static ListPlansResultJsonUnmarshaller instance;

    @Override
    public ListPlansResult unmarshall(JsonUnmarshallerContext jsonUnmarshallerContext) throws Exception {
        ListPlansResult listPlansResult = new ListPlansResult();
        AwsJsonReader reader = jsonUnmarshallerContext.getReader();
        reader.beginObject();
        // Keys are recognised by name regardless of order. A field missing from the response stays
        // as a freshly constructed ListPlansResult has it.
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            if (nextName.equals("nextToken")) {
                listPlansResult.setNextToken(SimpleTypeJsonUnmarshallers.StringJsonUnmarshaller.getInstance().unmarshall(jsonUnmarshallerContext));
            } else if (nextName.equals("plans")) {
                listPlansResult.setPlans(new ListUnmarshaller<>(PlanJsonUnmarshaller.getInstance()).unmarshall(jsonUnmarshallerContext));
            } else {
                // Unknown keys have their complete value skipped, so nested content cannot throw
                // the reader off the next key.
                reader.skipValue();
            }
        }
        reader.endObject();
        return listPlansResult;
    }

    public static ListPlansResultJsonUnmarshaller getInstance() {
        if (instance == null) {
            instance = new ListPlansResultJsonUnmarshaller();
        }
        return instance;
    }
}
