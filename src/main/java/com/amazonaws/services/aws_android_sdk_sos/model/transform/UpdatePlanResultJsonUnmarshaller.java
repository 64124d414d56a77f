/*
 * Yields the result of the UpdatePlan call: unmarshall reads nothing from the context and returns
 * a new, empty UpdatePlanResult. getInstance gives out a single shared instance, created on first
 * use.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.UpdatePlanResult;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.Unmarshaller;

/**
 * Update plan result unmarshaller
 */
public class UpdatePlanResultJsonUnmarshaller implements Unmarshaller<UpdatePlanResult, JsonUnmarshallerContext> {

    @Override
    public UpdatePlanResult unmarshall(JsonUnmarshallerContext context) throws Exception {
        UpdatePlanResult updatePlanResult = new UpdatePlanResult();

        return updatePlanResult;
    }

    /**
     * Null until the first getInstance call creates the shared instance.
     */
    private static UpdatePlanResultJsonUnmarshaller instance;

    public static UpdatePlanResultJsonUnmarshaller getInstance() {
        if (instance == null) instance = new UpdatePlanResultJsonUnmarshaller();
        return instance;
    }
}
