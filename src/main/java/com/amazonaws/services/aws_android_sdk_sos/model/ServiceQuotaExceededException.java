/*
 * Service exception carrying a message plus four optional details: resource id, resource type,
 * quota code and service code. Only the message is set by the constructor, so the other fields
 * stay null until their setters run. None of them has a with-method, so they cannot be chained.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import com.amazonaws.AmazonServiceException;

public class ServiceQuotaExceededException extends AmazonServiceException {
    private static final long serialVersionUID = 1;

    private String resourceId;
    private String resourceType;
    private String quotaCode;
    private String serviceCode;

    public ServiceQuotaExceededException(String message) {
        super(message);
    }

    public String getResourceId() {
        return this.resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceType() {
        return this.resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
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
}
