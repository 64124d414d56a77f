/*
 * Reads a ListTenants response object into a new ListTenantsResult. It takes nextToken as a string
 * and tenants as an array whose elements are each parsed by TenantJsonUnmarshaller through a
 * ListUnmarshaller. The reader must be at the start of the object, and the loop consumes it up to
 * the closing brace.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.ListTenantsResult;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.ListUnmarshaller;
import com.amazonaws.transform.SimpleTypeJsonUnmarshallers;
import com.amazonaws.transform.Unmarshaller;
import com.amazonaws.util.json.AwsJsonReader;

public class ListTenantsResultJsonUnmarshaller implements Unmarshaller<ListTenantsResult, JsonUnmarshallerContext> {
    /**
     * Built on the first getInstance call and shared afterwards; unmarshall holds its state only
     * in locals, so reuse across responses is fine.
     */
    private static ListTenantsResultJsonUnmarshaller instance;

    @Override
    public ListTenantsResult unmarshall(JsonUnmarshallerContext jsonUnmarshallerContext) throws Exception {
        ListTenantsResult listTenantsResult = new ListTenantsResult();
        AwsJsonReader reader = jsonUnmarshallerContext.getReader();
        reader.beginObject();
        // Keys are handled by name in any order. A key absent from the response leaves that field
        // as the new result object has it.
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            if (nextName.equals("nextToken")) {
                listTenantsResult.setNextToken(SimpleTypeJsonUnmarshallers.StringJsonUnmarshaller.getInstance().unmarshall(jsonUnmarshallerContext));
            } else if (nextName.equals("tenants")) {
                listTenantsResult.setTenants(new ListUnmarshaller<>(TenantJsonUnmarshaller.getInstance()).unmarshall(jsonUnmarshallerContext));
            } else {
                // Any unrecognised key's value is skipped in full, nested parts included, keeping
                // the reader on the next key.
                reader.skipValue();
            }
        }
        reader.endObject();
        return listTenantsResult;
    }

    public static ListTenantsResultJsonUnmarshaller getInstance() {
        if (instance == null) {
            instance = new ListTenantsResultJsonUnmarshaller();
        }
        return instance;
    }
}
