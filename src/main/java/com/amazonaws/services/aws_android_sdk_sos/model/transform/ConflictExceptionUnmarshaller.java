/*
 * Converts service errors coded "ConflictException" into ConflictException objects. After the base
 * class builds the exception, unmarshall sets the error code. It then copies the resourceId and
 * resourceType entries of the error response onto the exception as strings.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.http.JsonErrorResponseHandler;
import com.amazonaws.services.aws_android_sdk_sos.model.ConflictException;
import com.amazonaws.transform.JsonErrorUnmarshaller;

public class ConflictExceptionUnmarshaller extends
        JsonErrorUnmarshaller {

    public ConflictExceptionUnmarshaller() {
        super(ConflictException.class);
    }

    public boolean match(JsonErrorResponseHandler.JsonErrorResponse errorResponse) throws Exception {

        return errorResponse.getErrorCode().equals("ConflictException");

    }

    @Override
    public AmazonServiceException unmarshall(
            JsonErrorResponseHandler.JsonErrorResponse errorResponse) throws Exception {
        ConflictException e = (ConflictException) super.unmarshall(errorResponse);
        e.setErrorCode("ConflictException");

        // String.valueOf turns whatever object get returns into text, so non-string entries are
        // stored in their string form.
        e.setResourceId(String.valueOf(errorResponse.get("resourceId")));
        e.setResourceType(String.valueOf(errorResponse.get("resourceType")));

        return e;
    }

}
