/*
 * Creates an empty DeleteTenantResult and returns it without consuming anything from the context's
 * reader.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.DeleteTenantResult;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.Unmarshaller;

public class DeleteTenantResultJsonUnmarshaller implements
        Unmarshaller<DeleteTenantResult, JsonUnmarshallerContext> {

    public DeleteTenantResult unmarshall(JsonUnmarshallerContext context) throws Exception {
        DeleteTenantResult deleteTenantResult = new DeleteTenantResult();

        return deleteTenantResult;
    }

    private static DeleteTenantResultJsonUnmarshaller instance;

    /**
     * Builds the shared instance on the first call; every later call returns that same object.
     */
    public static DeleteTenantResultJsonUnmarshaller getInstance() {
        if (instance == null)
            instance = new DeleteTenantResultJsonUnmarshaller();
        return instance;
    }
}
