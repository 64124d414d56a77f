/*
 * A service error type that carries only a message; handlers catching AmazonServiceException also
 * catch it.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import com.amazonaws.AmazonServiceException;

public class AccessDeniedException extends AmazonServiceException {
    private static final long serialVersionUID = 1;

    public AccessDeniedException(String message) {
        super(message);
    }
}
