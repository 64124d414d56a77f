/*
 * Service exception carrying only a message and an optional retryAfterSeconds. The constructor
 * leaves retryAfterSeconds null until setRetryAfterSeconds is called.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import com.amazonaws.AmazonServiceException;

public class InternalServerException extends AmazonServiceException {
    private static final long serialVersionUID = 1;

    private Integer retryAfterSeconds;

    public InternalServerException(String message) {
        super(message);
    }

    public Integer getRetryAfterSeconds() {
        return this.retryAfterSeconds;
    }

    public void setRetryAfterSeconds(Integer retryAfterSeconds) {
        this.retryAfterSeconds = retryAfterSeconds;
    }
}
