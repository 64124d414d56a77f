/*
 * An AmazonServiceException that also carries the id and type of a resource. Both stay null unless
 * set through their setters, since the constructor takes only the message.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import com.amazonaws.AmazonServiceException;

public class ConflictException extends AmazonServiceException {
    /**
     * A fixed serialization id, so serialized instances keep matching this class while its fields
     * stay the same.
     */
    private static final long serialVersionUID = 1;

    private String resourceId;
    private String resourceType;

    public ConflictException(String message) {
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
}
