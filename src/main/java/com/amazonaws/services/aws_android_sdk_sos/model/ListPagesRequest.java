/*
 * Carries six optional inputs (a contact string, a TimeRange, a sender string, an incident id
 * string, a token string and an Integer count) as a request object built on
 * AmazonWebServiceRequest. Each field has a getter, a setter and a with-method that sets it and
 * returns this, so calls chain, as in new ListPagesRequest().withContactArn(a).withMaxResults(10).
 * A null field means unset: toString leaves it out, hashCode counts it as 0 and equals requires
 * the other side to be null as well. No method here checks or changes the values it stores.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import com.amazonaws.AmazonWebServiceRequest;

import java.io.Serializable;

public class ListPagesRequest extends AmazonWebServiceRequest implements Serializable {

    private String contactArn;

    private TimeRange timeRange;

    private String sender;

    private String incidentId;

    private String nextToken;

    /**
     * Boxed so that null can mean not given; no range is enforced here, so zero or negative
     * numbers are kept exactly as passed.
     */
    private Integer maxResults;

    public String getContactArn() {
        return this.contactArn;
    }

    public void setContactArn(String str) {
        this.contactArn = str;
    }

    public ListPagesRequest withContactArn(String str) {
        this.contactArn = str;
        return this;
    }

    public TimeRange getTimeRange() {
        return this.timeRange;
    }

    public void setTimeRange(TimeRange timeRange) {
        this.timeRange = timeRange;
    }

    public ListPagesRequest withTimeRange(TimeRange timeRange) {
        this.timeRange = timeRange;
        return this;
    }

    public String getSender() {
        return this.sender;
    }

    public void setSender(String str) {
        this.sender = str;
    }

    public ListPagesRequest withSender(String str) {
        this.sender = str;
        return this;
    }

    public String getIncidentId() {
        return this.incidentId;
    }

    public void setIncidentId(String str) {
        this.incidentId = str;
    }

    public ListPagesRequest withIncidentId(String str) {
        this.incidentId = str;
        return this;
    }

    public String getNextToken() {
        return this.nextToken;
    }

    public void setNextToken(String str) {
        this.nextToken = str;
    }

    public ListPagesRequest withNextToken(String str) {
        this.nextToken = str;
        return this;
    }

    public Integer getMaxResults() {
        return this.maxResults;
    }

    public void setMaxResults(Integer num) {
        this.maxResults = num;
    }

    public ListPagesRequest withMaxResults(Integer num) {
        this.maxResults = num;
        return this;
    }

    /**
     * Every field but the last is written with a trailing comma and no space, so a request with
     * only contactArn set prints as {contactArn: x,}, while maxResults is written without a comma.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        if (getContactArn() != null) {
            sb.append("contactArn: " + getContactArn() + ",");
        }
        if (getTimeRange() != null) {
            sb.append("timeRange: " + getTimeRange() + ",");
        }
        if (getSender() != null) {
            sb.append("sender: " + getSender() + ",");
        }
        if (getIncidentId() != null) {
            sb.append("incidentId: " + getIncidentId() + ",");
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
     * Each step multiplies the running value by 31 and adds the next field's hash, using 0 for
     * null. With all six fields null the result is 31^6 = 887503681. Int arithmetic wraps silently
     * if the sum overflows, which still yields a usable hash.
     */
    public int hashCode() {
        return (((((((((((getContactArn() == null ? 0 : getContactArn().hashCode()) + 31) * 31) + (getTimeRange() == null ? 0 : getTimeRange().hashCode())) * 31) + (getSender() == null ? 0 : getSender().hashCode())) * 31) + (getIncidentId() == null ? 0 : getIncidentId().hashCode())) * 31) + (getNextToken() == null ? 0 : getNextToken().hashCode())) * 31) + (getMaxResults() != null ? getMaxResults().hashCode() : 0);
    }

    /**
     * Compares the six fields in declaration order and returns false at the first mismatch;
     * because the type test uses instanceof, an object of a subclass can also match.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ListPagesRequest)) {
            return false;
        }
        ListPagesRequest listPagesRequest = (ListPagesRequest) obj;
        if ((listPagesRequest.getContactArn() == null) ^ (getContactArn() == null)) {
            return false;
        }
        if (listPagesRequest.getContactArn() != null && !listPagesRequest.getContactArn().equals(getContactArn())) {
            return false;
        }
        if ((listPagesRequest.getTimeRange() == null) ^ (getTimeRange() == null)) {
            return false;
        }
        if (listPagesRequest.getTimeRange() != null && !listPagesRequest.getTimeRange().equals(getTimeRange())) {
            return false;
        }
        if ((listPagesRequest.getSender() == null) ^ (getSender() == null)) {
            return false;
        }
        if (listPagesRequest.getSender() != null && !listPagesRequest.getSender().equals(getSender())) {
            return false;
        }
        if ((listPagesRequest.getIncidentId() == null) ^ (getIncidentId() == null)) {
            return false;
        }
        if (listPagesRequest.getIncidentId() != null && !listPagesRequest.getIncidentId().equals(getIncidentId())) {
            return false;
        }
        if ((listPagesRequest.getNextToken() == null) ^ (getNextToken() == null)) {
            return false;
        }
        if (listPagesRequest.getNextToken() != null && !listPagesRequest.getNextToken().equals(getNextToken())) {
            return false;
        }
        if ((listPagesRequest.getMaxResults() == null) ^ (getMaxResults() == null)) {
            return false;
        }
        // Integer.equals compares numeric values, so two separately boxed 10s are equal even when
        // they are different objects.
        return listPagesRequest.getMaxResults() == null || listPagesRequest.getMaxResults().equals(getMaxResults());
    }
}
