/*
 * Holds the three optional inputs of a timeline request, planArn, nextToken and maxResults, as
 * mutable nullable fields with no validation. Each field has a plain setter and a with-variant
 * that returns this for chaining. toString, hashCode and equals all read the fields through their
 * getters, so the three methods stay consistent.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import com.amazonaws.AmazonWebServiceRequest;

import java.io.Serializable;

public class GenerateTimelineRequest extends AmazonWebServiceRequest implements Serializable {
    private String planArn;
    private String nextToken;
    private Integer maxResults;

    public String getPlanArn() {
        return this.planArn;
    }

    public void setPlanArn(String planArn) {
        this.planArn = planArn;
    }

    /**
     * Same assignment as setPlanArn but returns this, so new
     * GenerateTimelineRequest().withPlanArn(p).withMaxResults(10) builds a whole request in one
     * expression.
     */
    public GenerateTimelineRequest withPlanArn(String planArn) {
        this.planArn = planArn;
        return this;
    }

    public String getNextToken() {
        return this.nextToken;
    }

    public void setNextToken(String nextToken) {
        this.nextToken = nextToken;
    }

    public GenerateTimelineRequest withNextToken(String nextToken) {
        this.nextToken = nextToken;
        return this;
    }

    public Integer getMaxResults() {
        return this.maxResults;
    }

    public void setMaxResults(Integer maxResults) {
        this.maxResults = maxResults;
    }

    public GenerateTimelineRequest withMaxResults(Integer maxResults) {
        this.maxResults = maxResults;
        return this;
    }

    /**
     * Null fields are skipped, and a comma follows every printed field except maxResults. So
     * planArn "p" with maxResults 5 prints {planArn: p,maxResults: 5}, while planArn alone prints
     * {planArn: p,}.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        if (getPlanArn() != null) {
            sb.append("planArn: " + getPlanArn() + ",");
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
     * Folds the fields in declaration order as hash = 31 * hash + fieldHash, with null counting as
     * 0. An all-null request therefore hashes to 29791 (1, then 31, 961, 29791), and reordering
     * these lines would change every hash.
     */
    public int hashCode() {
        final int prime = 31;
        int hashCode = 1;

        hashCode = prime * hashCode + (getPlanArn() == null ? 0 : getPlanArn().hashCode());
        hashCode = prime * hashCode + (getNextToken() == null ? 0 : getNextToken().hashCode());
        hashCode = prime * hashCode + (getMaxResults() == null ? 0 : getMaxResults().hashCode());

        return hashCode;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof GenerateTimelineRequest)) {
            return false;
        }
        GenerateTimelineRequest other = (GenerateTimelineRequest) obj;
        // The XOR rejects the case where exactly one side is null. The next test then only has to
        // compare a non-null pair, and two nulls pass.
        if ((other.getPlanArn() == null) ^ (getPlanArn() == null)) {
            return false;
        }
        if (other.getPlanArn() != null && !other.getPlanArn().equals(getPlanArn())) {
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
