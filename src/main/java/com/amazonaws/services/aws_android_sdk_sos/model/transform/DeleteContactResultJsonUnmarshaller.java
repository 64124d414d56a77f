/*
 * Produces an empty DeleteContactResult without touching the context's reader, so nothing in the
 * response body is parsed.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.DeleteContactResult;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.Unmarshaller;

public class DeleteContactResultJsonUnmarshaller implements
        Unmarshaller<DeleteContactResult, JsonUnmarshallerContext> {

    public DeleteContactResult unmarshall(JsonUnmarshallerContext context) throws Exception {
        DeleteContactResult deleteContactResult = new DeleteContactResult();

        return deleteContactResult;
    }

    private static DeleteContactResultJsonUnmarshaller instance;

    /**
     * The instance is created on the first call and the same object is returned every time after.
     */
    public static DeleteContactResultJsonUnmarshaller getInstance() {
        if (instance == null)
            instance = new DeleteContactResultJsonUnmarshaller();
        return instance;
    }
}
