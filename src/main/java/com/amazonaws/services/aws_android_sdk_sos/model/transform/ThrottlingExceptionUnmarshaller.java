/*
 * Recognises JSON error responses whose code is ThrottlingException and builds that exception. It
 * copies quotaCode, serviceCode and retryAfterSeconds from the error body.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.http.JsonErrorResponseHandler;
import com.amazonaws.services.aws_android_sdk_sos.model.ThrottlingException;
import com.amazonaws.transform.JsonErrorUnmarshaller;

public class ThrottlingExceptionUnmarshaller extends JsonErrorUnmarshaller {

    public ThrottlingExceptionUnmarshaller() {
        super(com.amazonaws.services.aws_android_sdk_sos.model.ThrottlingException.class);
    }

    public boolean match(JsonErrorResponseHandler.JsonErrorResponse error) throws Exception {

        // Matching is an exact, case-sensitive comparison on the error code.
        if (!error.getErrorCode().equals("ThrottlingException")) {
            return false;
        }
        return true;
    }

    public AmazonServiceException unmarshall(JsonErrorResponseHandler.JsonErrorResponse error) throws Exception {
        ThrottlingException e = (ThrottlingException) super.unmarshall(error);

        e.setErrorCode("ThrottlingException");

        e.setQuotaCode(String.valueOf(error.get("quotaCode")));
        e.setServiceCode(String.valueOf(error.get("serviceCode")));
        // A missing retryAfterSeconds is left as null. A present value is parsed as an integer, so
        // "30" becomes 30, and non-numeric text throws NumberFormatException.
        e.setRetryAfterSeconds(error.get("retryAfterSeconds") == null ? null
                : Integer.valueOf(error.get("retryAfterSeconds")));
        return e;
    }
}
