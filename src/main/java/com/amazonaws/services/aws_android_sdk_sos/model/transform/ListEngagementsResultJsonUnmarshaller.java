/*
 * Reads a ListEngagements response object into a new ListEngagementsResult. It takes nextToken as
 * a string and engagements as an array whose elements are each parsed by
 * EngagementJsonUnmarshaller through a ListUnmarshaller. The reader must be positioned at the
 * start of the object, and the loop consumes it through the closing brace.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.ListEngagementsResult;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.ListUnmarshaller;
import com.amazonaws.transform.SimpleTypeJsonUnmarshallers;
import com.amazonaws.transform.Unmarshaller;
import com.amazonaws.util.json.AwsJsonReader;

public class ListEngagementsResultJsonUnmarshaller implements Unmarshaller<ListEngagementsResult, JsonUnmarshallerContext> {
    /**
     * Created lazily by getInstance and then reused; the unmarshaller holds no per-call state, so
     * sharing it is enough.
     */
    private static ListEngagementsResultJsonUnmarshaller instance;

    @Override
    public ListEngagementsResult unmarshall(JsonUnmarshallerContext jsonUnmarshallerContext) throws Exception {
        ListEngagementsResult listEngagementsResult = new ListEngagementsResult();
        AwsJsonReader reader = jsonUnmarshallerContext.getReader();
        reader.beginObject();
        // Keys are dispatched by name in whatever order they arrive. A key missing from the
        // response leaves that field as the new result object holds it.
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            if (nextName.equals("nextToken")) {
                listEngagementsResult.setNextToken(SimpleTypeJsonUnmarshallers.StringJsonUnmarshaller.getInstance().unmarshall(jsonUnmarshallerContext));
            } else if (nextName.equals("engagements")) {
                listEngagementsResult.setEngagements(new ListUnmarshaller<>(EngagementJsonUnmarshaller.getInstance()).unmarshall(jsonUnmarshallerContext));
            } else {
                // Skipping the entire value of an unknown key, nested content included, keeps the
                // reader positioned on the next key.
                reader.skipValue();
            }
        }
        reader.endObject();
        return listEngagementsResult;
    }

    public static ListEngagementsResultJsonUnmarshaller getInstance() {
        if (instance == null) {
            instance = new ListEngagementsResultJsonUnmarshaller();
        }
        return instance;
    }
}
