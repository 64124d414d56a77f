/*
 * Turns a JSON error response whose code is ResourceNotFoundException into that exception type. It
 * copies the resourceId and resourceType fields from the response onto it.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.http.JsonErrorResponseHandler;
import com.amazonaws.services.aws_android_sdk_sos.model.ResourceNotFoundException;
import com.amazonaws.transform.JsonErrorUnmarshaller;

/**
 * ResourceNotFoundException Unmarshaller
 */
public class ResourceNotFoundExceptionUnmarshaller extends JsonErrorUnmarshaller {

    public ResourceNotFoundExceptionUnmarshaller() {
        super(ResourceNotFoundException.class);
    }

    /**
     * The error code is compared exactly, so any difference in case or spelling means no match.
     */
    public boolean match(JsonErrorResponseHandler.JsonErrorResponse errorResponse) throws Exception {
        // Check if error code matches
        if (errorResponse.getErrorCode().equals("ResourceNotFoundException")) {
            return true;
        }
        return false;
    }

    public AmazonServiceException unmarshall(JsonErrorResponseHandler.JsonErrorResponse errorResponse) throws Exception {
        // The base class builds the exception from the class passed to super in the constructor,
        // which is why this cast holds.
        ResourceNotFoundException resourceNotFoundException = (ResourceNotFoundException) super.unmarshall(errorResponse);

        resourceNotFoundException.setErrorCode("ResourceNotFoundException");

        // If get returns null for a missing key, String.valueOf stores the text "null" rather than
        // a null value.
        resourceNotFoundException.setResourceId(String.valueOf(errorResponse.get("resourceId")));
        resourceNotFoundException.setResourceType(String.valueOf(errorResponse.get("resourceType")));

        return resourceNotFoundException;
    }
}
