/*
 * Produces an AcceptPageResult without reading anything from the JSON context, so every call
 * returns a new empty result. getInstance lazily creates one shared unmarshaller on first use and
 * hands back that same object on later calls.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.AcceptPageResult;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.Unmarshaller;

public class AcceptPageResultJsonUnmarshaller implements
        Unmarshaller<AcceptPageResult, JsonUnmarshallerContext> {

    public AcceptPageResult unmarshall(JsonUnmarshallerContext context) throws Exception {
        AcceptPageResult acceptPageResult = new AcceptPageResult();

        return acceptPageResult;
    }

    private static AcceptPageResultJsonUnmarshaller instance;

    public static AcceptPageResultJsonUnmarshaller getInstance() {
        if (instance == null)
            instance = new AcceptPageResultJsonUnmarshaller();
        return instance;
    }
}
