/*
 * A service exception carrying, besides its message, a quota code, a service code and a retry
 * delay in seconds. The three extra values start null and are filled only through their setters.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import com.amazonaws.AmazonServiceException;

public class ThrottlingException extends AmazonServiceException {
    private static final long serialVersionUID = 1;

    private String quotaCode;
    private String serviceCode;
    private Integer retryAfterSeconds;

    /**
     * Only the message is passed up to the base exception. quotaCode, serviceCode and
     * retryAfterSeconds must be set afterwards, or they stay null.
     */
    public ThrottlingException(String message) {
        super(message);
    }

    public String getQuotaCode() {
        return this.quotaCode;
    }

    public void setQuotaCode(String quotaCode) {
        this.quotaCode = quotaCode;
    }

    public String getServiceCode() {
        return this.serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public Integer getRetryAfterSeconds() {
        return this.retryAfterSeconds;
    }

    public void setRetryAfterSeconds(Integer retryAfterSeconds) {
        this.retryAfterSeconds = retryAfterSeconds;
    }
}
