/*
 * Service exception carrying a reason string and a list of ValidationExceptionField entries,
 * alongside the message passed to the AmazonServiceException constructor.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import com.amazonaws.AmazonServiceException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ValidationException extends AmazonServiceException {
    private static final long serialVersionUID = 1;

    private String reason;
    private List<ValidationExceptionField> fields;

    public ValidationException(String message) {
        super(message);
    }

    public String getReason() {
        return this.reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<ValidationExceptionField> getFields() {
        return this.fields;
    }

    /**
     * Copies the given collection into a new ArrayList, so the caller's later changes are not
     * seen; null clears the fields.
     */
    public void setFields(Collection<ValidationExceptionField> fields) {
        if (fields == null) {
            this.fields = null;
        } else {
            this.fields = new ArrayList<ValidationExceptionField>(fields);
        }
    }
}
