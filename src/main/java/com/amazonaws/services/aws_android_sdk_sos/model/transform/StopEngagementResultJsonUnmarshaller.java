/*
 * Builds the StopEngagement result as an empty StopEngagementResult without reading anything from
 * the context, so nothing in the response body is consumed or checked here.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.StopEngagementResult;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.Unmarshaller;

public class StopEngagementResultJsonUnmarshaller implements
        Unmarshaller<StopEngagementResult, JsonUnmarshallerContext> {

    public StopEngagementResult unmarshall(
            JsonUnmarshallerContext context) throws Exception {
        StopEngagementResult stopEngagementResult = new StopEngagementResult();

        return stopEngagementResult;
    }

    private static StopEngagementResultJsonUnmarshaller instance;
    /**
     * Creates the instance on the first call and returns that same instance afterward.
     */
    public static StopEngagementResultJsonUnmarshaller getInstance() {
        if (instance == null) instance = new StopEngagementResultJsonUnmarshaller();
        return instance;
    }
}
