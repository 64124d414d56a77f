/*
 * Request for a describe-page call built from an arn, a nextToken string and a boxed maxResults.
 * Each has a setter and a with-method that assigns and returns this, so a request can be built in
 * one expression. Values are stored exactly as passed, including null, empty strings and zero or
 * negative counts. toString, hashCode and equals derive only from these fields.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import com.amazonaws.AmazonWebServiceRequest;

import java.io.Serializable;

public class DescribePageRequest extends AmazonWebServiceRequest implements Serializable {
    private String arn;
    private String nextToken;
    /**
     * Null means unset; it is omitted from toString and contributes 0 to hashCode.
     */
    private Integer maxResults;

    public String getArn() {
        return this.arn;
    }

    public void setArn(String arn) {
        this.arn = arn;
    }

    public DescribePageRequest withArn(String arn) {
        this.arn = arn;
        return this;
    }

    public String getNextToken() {
        return this.nextToken;
    }

    public void setNextToken(String nextToken) {
        this.nextToken = nextToken;
    }

    public DescribePageRequest withNextToken(String nextToken) {
        this.nextToken = nextToken;
        return this;
    }

    public Integer getMaxResults() {
        return this.maxResults;
    }

    public void setMaxResults(Integer maxResults) {
        this.maxResults = maxResults;
    }

    public DescribePageRequest withMaxResults(Integer maxResults) {
        this.maxResults = maxResults;
        return this;
    }

    /**
     * Output lists set fields only. With just maxResults 50 it is {maxResults: 50}, while with
     * only nextToken "n" it is {nextToken: n,} because the comma is appended regardless of what
     * follows.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        if (getArn() != null) {
            sb.append("arn: " + getArn() + ",");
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
     * The hash works out to 29791 + 961 times the arn hash + 31 times the nextToken hash + the
     * maxResults hash. Each position has its own weight, so swapping two values generally changes
     * the result.
     */
    public int hashCode() {
        final int prime = 31;
        int hashCode = 1;

        hashCode = prime * hashCode + (getArn() == null ? 0 : getArn().hashCode());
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
        if (!(obj instanceof DescribePageRequest)) {
            return false;
        }
        DescribePageRequest other = (DescribePageRequest) obj;
        // This check must come before the equals call below. That call runs only when the other
        // object's arn is non-null, so it would let a null-versus-set pair through.
        if ((other.getArn() == null) ^ (getArn() == null)) {
            return false;
        }
        if (other.getArn() != null && !other.getArn().equals(getArn())) {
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
