/*
 * Recognises JSON error responses whose code is ServiceQuotaExceededException and turns them into
 * that exception. It copies resourceId, resourceType, quotaCode and serviceCode from the response
 * onto it.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.http.JsonErrorResponseHandler;
import com.amazonaws.services.aws_android_sdk_sos.model.ServiceQuotaExceededException;
import com.amazonaws.transform.JsonErrorUnmarshaller;

/**
 * ServiceQuotaExceededException Unmarshaller
 */
public class ServiceQuotaExceededExceptionUnmarshaller extends JsonErrorUnmarshaller {

    public ServiceQuotaExceededExceptionUnmarshaller() {
        super(ServiceQuotaExceededException.class);
    }

    /**
     * Only an exact, case-sensitive match of the error code selects this unmarshaller.
     */
    public boolean match(JsonErrorResponseHandler.JsonErrorResponse errorResponse) throws Exception {
        // Check if error code matches
        if (errorResponse.getErrorCode().equals("ServiceQuotaExceededException")) {
            return true;
        }
        return false;
    }

    public AmazonServiceException unmarshall(JsonErrorResponseHandler.JsonErrorResponse errorResponse) throws Exception {
        // The parent builds an instance of the class passed to super in the constructor, so this
        // cast holds.
        ServiceQuotaExceededException serviceQuotaExceededException = (ServiceQuotaExceededException) super.unmarshall(errorResponse);

        // The code is set explicitly so the exception carries it whatever the base unmarshaller
        // filled in.
        serviceQuotaExceededException.setErrorCode("ServiceQuotaExceededException");

        // Each value goes through String.valueOf, so a null from get becomes the text "null" and
        // any value that is not a string becomes its toString form.
        serviceQuotaExceededException.setResourceId(String.valueOf(errorResponse.get("resourceId")));
        serviceQuotaExceededException.setResourceType(String.valueOf(errorResponse.get("resourceType")));
        serviceQuotaExceededException.setQuotaCode(String.valueOf(errorResponse.get("quotaCode")));
        serviceQuotaExceededException.setServiceCode(String.valueOf(errorResponse.get("serviceCode")));

        return serviceQuotaExceededException;
    }
}
