/*
 * Collects the optional filters of an engagement listing as six mutable nullable fields:
 * tenantName, nextToken, maxResults, a TimeRange, sender and incidentId. Nothing here validates or
 * combines them, and each field has a setter and a chaining with-variant. toString, hashCode and
 * equals visit the six fields in declaration order through the getters, so adding a field means
 * extending all three.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import com.amazonaws.AmazonWebServiceRequest;

import java.io.Serializable;

public class ListEngagementsRequest extends AmazonWebServiceRequest implements Serializable {
    private String tenantName;
    private String nextToken;
    private Integer maxResults;
    /**
     * Stored by reference, since the setter assigns the given TimeRange directly. If that object
     * is changed afterwards, the change shows in this request's string, equality and hash.
     */
    private TimeRange timeRange;
    private String sender;
    private String incidentId;

    public String getTenantName() {
        return this.tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public ListEngagementsRequest withTenantName(String tenantName) {
        this.tenantName = tenantName;
        return this;
    }

    public String getNextToken() {
        return this.nextToken;
    }

    public void setNextToken(String nextToken) {
        this.nextToken = nextToken;
    }

    public ListEngagementsRequest withNextToken(String nextToken) {
        this.nextToken = nextToken;
        return this;
    }

    public Integer getMaxResults() {
        return this.maxResults;
    }

    public void setMaxResults(Integer maxResults) {
        this.maxResults = maxResults;
    }

    public ListEngagementsRequest withMaxResults(Integer maxResults) {
        this.maxResults = maxResults;
        return this;
    }

    public TimeRange getTimeRange() {
        return this.timeRange;
    }

    public void setTimeRange(TimeRange timeRange) {
        this.timeRange = timeRange;
    }

    public ListEngagementsRequest withTimeRange(TimeRange timeRange) {
        this.timeRange = timeRange;
        return this;
    }

    public String getSender() {
        return this.sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public ListEngagementsRequest withSender(String sender) {
        this.sender = sender;
        return this;
    }

    public String getIncidentId() {
        return this.incidentId;
    }

    public void setIncidentId(String incidentId) {
        this.incidentId = incidentId;
    }

    /**
     * Like the other with-methods, assigns and returns this, so a full request reads new
     * ListEngagementsRequest().withTenantName(t).withSender(s).withIncidentId(i).
     */
    public ListEngagementsRequest withIncidentId(String incidentId) {
        this.incidentId = incidentId;
        return this;
    }

    /**
     * Every printed field but incidentId ends in a comma, and the TimeRange part comes from its
     * own toString. With only maxResults 10 and incidentId "i" set, the output is {maxResults:
     * 10,incidentId: i}.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        if (getTenantName() != null) {
            sb.append("tenantName: " + getTenantName() + ",");
        }
        if (getNextToken() != null) {
            sb.append("nextToken: " + getNextToken() + ",");
        }
        if (getMaxResults() != null) {
            sb.append("maxResults: " + getMaxResults() + ",");
        }
        if (getTimeRange() != null) {
            sb.append("timeRange: " + getTimeRange() + ",");
        }
        if (getSender() != null) {
            sb.append("sender: " + getSender() + ",");
        }
        if (getIncidentId() != null) {
            sb.append("incidentId: " + getIncidentId());
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * Six-step fold by 31 with 0 for each null, so an empty request hashes to 31^6 = 887503681.
     * Non-null parts can push the sum past Integer.MAX_VALUE, and int arithmetic then wraps
     * without error.
     */
    public int hashCode() {
        final int prime = 31;
        int hashCode = 1;

        hashCode = prime * hashCode + (getTenantName() == null ? 0 : getTenantName().hashCode());
        hashCode = prime * hashCode + (getNextToken() == null ? 0 : getNextToken().hashCode());
        hashCode = prime * hashCode + (getMaxResults() == null ? 0 : getMaxResults().hashCode());
        hashCode = prime * hashCode + (getTimeRange() == null ? 0 : getTimeRange().hashCode());
        hashCode = prime * hashCode + (getSender() == null ? 0 : getSender().hashCode());
        hashCode = prime * hashCode + (getIncidentId() == null ? 0 : getIncidentId().hashCode());

        return hashCode;
    }

    /**
     * Short-circuits on identity, then null, then type. After that each field pair must be both
     * null or equal, and it returns false at the first mismatch in declaration order.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ListEngagementsRequest)) {
            return false;
        }
        ListEngagementsRequest other = (ListEngagementsRequest) obj;
        if ((other.getTenantName() == null) ^ (getTenantName() == null)) {
            return false;
        }
        if (other.getTenantName() != null && !other.getTenantName().equals(getTenantName())) {
            return false;
        }
        if ((other.getNextToken() == null) ^ (getNextToken() == null)) {
            return false;
        }
        if (other.getNextToken() != null && !other.getNextToken().equals(getNextToken())) {
            return false;
        }
        // maxResults is compared as Integer objects with equals rather than ==. So two separately
        // boxed values such as 1000 still match.
        if ((other.getMaxResults() == null) ^ (getMaxResults() == null)) {
            return false;
        }
        if (other.getMaxResults() != null && !other.getMaxResults().equals(getMaxResults())) {
            return false;
        }
        if ((other.getTimeRange() == null) ^ (getTimeRange() == null)) {
            return false;
        }
        // Delegates to TimeRange.equals. It is reached only when both sides are non-null, because
        // of the XOR check above.
        if (other.getTimeRange() != null && !other.getTimeRange().equals(getTimeRange())) {
            return false;
        }
        if ((other.getSender() == null) ^ (getSender() == null)) {
            return false;
        }
        if (other.getSender() != null && !other.getSender().equals(getSender())) {
            return false;
        }
        if ((other.getIncidentId() == null) ^ (getIncidentId() == null)) {
            return false;
        }
        if (other.getIncidentId() != null && !other.getIncidentId().equals(getIncidentId())) {
            return false;
        }
        return true;
    }
}
