/*
 * Reads one ListPages response object into a new ListPagesResult. It takes nextToken as a string
 * and pages as an array whose elements are each parsed by PageJsonUnmarshaller through a
 * ListUnmarshaller. The reader must start on the opening brace, and the loop reads through the
 * closing one.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.ListPagesResult;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.ListUnmarshaller;
import com.amazonaws.transform.SimpleTypeJsonUnmarshallers;
import com.amazonaws.transform.Unmarshaller;
import com.amazonaws.util.json.AwsJsonReader;

public class ListPagesResultJsonUnmarshaller implements Unmarshaller<ListPagesResult, JsonUnmarshallerContext> {
    /**
     * Created on first use by getInstance and shared afterwards, since unmarshall keeps all its
     * state in locals.
     */
    private static ListPagesResultJsonUnmarshaller instance;

    @Override
    public ListPagesResult unmarshall(JsonUnmarshallerContext jsonUnmarshallerContext) throws Exception {
        ListPagesResult listPagesResult = new ListPagesResult();
        AwsJsonReader reader = jsonUnmarshallerContext.getReader();
        reader.beginObject();
        // Keys are handled by name in any order. A key the response leaves out leaves the matching
        // result field as the new object holds it.
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            if (nextName.equals("nextToken")) {
                listPagesResult.setNextToken(SimpleTypeJsonUnmarshallers.StringJsonUnmarshaller.getInstance().unmarshall(jsonUnmarshallerContext));
            } else if (nextName.equals("pages")) {
                listPagesResult.setPages(new ListUnmarshaller<>(PageJsonUnmarshaller.getInstance()).unmarshall(jsonUnmarshallerContext));
            } else {
                // The value of any other key is skipped whole, nested structures included, so the
                // next nextName call lands on a key.
                reader.skipValue();
            }
        }
        reader.endObject();
        return listPagesResult;
    }

    public static ListPagesResultJsonUnmarshaller getInstance() {
        if (instance == null) {
            instance = new ListPagesResultJsonUnmarshaller();
        }
        return instance;
    }
}
