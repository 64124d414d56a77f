/*
 * Recognizes JSON error responses whose error code is exactly "InternalServerException" and turns
 * them into an InternalServerException carrying an optional retryAfterSeconds value. match decides
 * whether this unmarshaller applies. unmarshall then builds the exception through the
 * JsonErrorUnmarshaller base, which receives the exception class in the constructor.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.http.JsonErrorResponseHandler.JsonErrorResponse;
import com.amazonaws.services.aws_android_sdk_sos.model.InternalServerException;
import com.amazonaws.transform.JsonErrorUnmarshaller;

public class InternalServerExceptionUnmarshaller extends JsonErrorUnmarshaller {

    public InternalServerExceptionUnmarshaller() {
        super(InternalServerException.class);
    }

    @Override
    public boolean match(JsonErrorResponse errorResponse) throws Exception {

        // The comparison is exact and case-sensitive, so "internalServerException" does not match.
        return errorResponse.getErrorCode().equals("InternalServerException");
    }

    @Override
    public AmazonServiceException unmarshall(JsonErrorResponse errorResponse) throws Exception {

        // The base class is constructed with InternalServerException.class, which is why this cast
        // is expected to hold.
        InternalServerException internalServerException = (InternalServerException) super.unmarshall(errorResponse);
        // The error code is set to the same literal that match tested.
        internalServerException.setErrorCode("InternalServerException");
        // retryAfterSeconds arrives as a string and is set only when it parses as a decimal
        // integer; otherwise it is left unset.
        String retryAfterSeconds = errorResponse.get("retryAfterSeconds");
        if (retryAfterSeconds != null) {
            try {
                // For example "30" gives 30, while "30s" or "" throws NumberFormatException and
                // leaves the value unset.
                internalServerException.setRetryAfterSeconds(Integer.valueOf(retryAfterSeconds));
            } catch (NumberFormatException e) {
                // leave retryAfterSeconds unset
            }
        }
        
        return internalServerException;
    }
}
