/*
 * Recognizes service errors whose code is exactly "AccessDeniedException" and turns them into
 * AccessDeniedException objects. match is the test that decides whether this unmarshaller applies.
 * unmarshall lets the base class build the exception from the class given to the constructor, then
 * sets the error code on it.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.http.JsonErrorResponseHandler;
import com.amazonaws.services.aws_android_sdk_sos.model.AccessDeniedException;
import com.amazonaws.transform.JsonErrorUnmarshaller;

public class AccessDeniedExceptionUnmarshaller extends
        JsonErrorUnmarshaller {

    public AccessDeniedExceptionUnmarshaller() {
        super(AccessDeniedException.class);
    }

    public boolean match(JsonErrorResponseHandler.JsonErrorResponse errorResponse) throws Exception {

        return errorResponse.getErrorCode().equals("AccessDeniedException");

    }

    @Override
    public AmazonServiceException unmarshall(
            JsonErrorResponseHandler.JsonErrorResponse errorResponse) throws Exception {
        AccessDeniedException e = (AccessDeniedException) super
                .unmarshall(errorResponse);
        e.setErrorCode("AccessDeniedException");

        return e;
    }

}
