/*
 * Yields an empty DeletePlanResult without reading the context, leaving the response body
 * unparsed.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.DeletePlanResult;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.Unmarshaller;

public class DeletePlanResultJsonUnmarshaller implements
        Unmarshaller<DeletePlanResult, JsonUnmarshallerContext> {

    public DeletePlanResult unmarshall(JsonUnmarshallerContext context) throws Exception {
        DeletePlanResult deletePlanResult = new DeletePlanResult();

        return deletePlanResult;
    }

    private static DeletePlanResultJsonUnmarshaller instance;

    /**
     * Creates the shared instance the first time it is asked for and returns that same instance
     * thereafter.
     */
    public static DeletePlanResultJsonUnmarshaller getInstance() {
        if (instance == null)
            instance = new DeletePlanResultJsonUnmarshaller();
        return instance;
    }
}
