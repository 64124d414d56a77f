/*
 * Produces an empty UpdateContactResult for the UpdateContact response without touching the
 * context or its reader, so nothing in the response body is read here.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.UpdateContactResult;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.Unmarshaller;

public class UpdateContactResultJsonUnmarshaller implements
        Unmarshaller<UpdateContactResult, JsonUnmarshallerContext> {

    public UpdateContactResult unmarshall(JsonUnmarshallerContext context) throws Exception {
        UpdateContactResult updateContactResult = new UpdateContactResult();

        return updateContactResult;
    }

    private static UpdateContactResultJsonUnmarshaller instance;
    public static UpdateContactResultJsonUnmarshaller getInstance() {
        // The instance is created on the first call and returned on every later one.
        if (instance == null) instance = new UpdateContactResultJsonUnmarshaller();
        return instance;
    }
}
