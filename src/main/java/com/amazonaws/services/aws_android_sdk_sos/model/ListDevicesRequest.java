/*
 * Holds the inputs of a device listing: contactArn, nextToken and a maxResults cap. Fields are
 * stored exactly as given, including null, and each has a setter plus a with-variant returning
 * this for chaining. toString, hashCode and equals read all three through getters in one fixed
 * order.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import com.amazonaws.AmazonWebServiceRequest;

import java.io.Serializable;

public class ListDevicesRequest extends AmazonWebServiceRequest implements Serializable {
    private String contactArn;
    private String nextToken;
    /**
     * Boxed so it can stay null when unset. No range check is made here, so 0 or negative values
     * pass through unchanged.
     */
    private Integer maxResults;

    public String getContactArn() {
        return this.contactArn;
    }

    public void setContactArn(String contactArn) {
        this.contactArn = contactArn;
    }

    public ListDevicesRequest withContactArn(String contactArn) {
        this.contactArn = contactArn;
        return this;
    }

    public String getNextToken() {
        return this.nextToken;
    }

    public void setNextToken(String nextToken) {
        this.nextToken = nextToken;
    }

    public ListDevicesRequest withNextToken(String nextToken) {
        this.nextToken = nextToken;
        return this;
    }

    public Integer getMaxResults() {
        return this.maxResults;
    }

    public void setMaxResults(Integer maxResults) {
        this.maxResults = maxResults;
    }

    public ListDevicesRequest withMaxResults(Integer maxResults) {
        this.maxResults = maxResults;
        return this;
    }

    /**
     * Skips null fields. contactArn "c" alone prints {contactArn: c,}, and adding maxResults 50
     * prints {contactArn: c,maxResults: 50}.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        if (getContactArn() != null) {
            sb.append("contactArn: " + getContactArn() + ",");
        }
        if (getNextToken() != null) {
            sb.append("nextToken: " + getNextToken() + ",");
        }
        if (getMaxResults() != null) {
            sb.append("maxResults: " + getMaxResults());
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * Starts at 1 and applies hash = 31 * hash + part for each field, with null giving 0.
     * maxResults 50 alone gives 961 * 31 + 50 = 29841.
     */
    public int hashCode() {
        final int prime = 31;
        int hashCode = 1;

        hashCode = prime * hashCode + (getContactArn() == null ? 0 : getContactArn().hashCode());
        hashCode = prime * hashCode + (getNextToken() == null ? 0 : getNextToken().hashCode());
        hashCode = prime * hashCode + (getMaxResults() == null ? 0 : getMaxResults().hashCode());

        return hashCode;
    }

    /**
     * instanceof also accepts subclass instances. Each field pair must be both null or equal by
     * equals, matching the fields that hashCode uses.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ListDevicesRequest)) {
            return false;
        }
        ListDevicesRequest other = (ListDevicesRequest) obj;
        if ((other.getContactArn() == null) ^ (getContactArn() == null)) {
            return false;
        }
        if (other.getContactArn() != null && !other.getContactArn().equals(getContactArn())) {
            return false;
        }
        if ((other.getNextToken() == null) ^ (getNextToken() == null)) {
            return false;
        }
        if (other.getNextToken() != null && !other.getNextToken().equals(getNextToken())) {
            return false;
        }
        if ((other.getMaxResults() == null) ^ (getMaxResults() == null)) {
            return false;
        }
        if (other.getMaxResults() != null && !other.getMaxResults().equals(getMaxResults())) {
            return false;
        }
        return true;
    }
}
