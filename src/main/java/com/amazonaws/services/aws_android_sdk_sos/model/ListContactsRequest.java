/*
 * Gathers the optional filters for a contact listing, aliasPrefix, tenantName, an Owner, nextToken
 * and maxResults, into one mutable object with no checks on any value. Each field has a setter and
 * a chaining with-variant. toString, hashCode and equals walk the five fields in the same order
 * through their getters.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import com.amazonaws.AmazonWebServiceRequest;

import java.io.Serializable;

public class ListContactsRequest extends AmazonWebServiceRequest implements Serializable {
    private String aliasPrefix;
    private String tenantName;
    /**
     * Holds the Owner reference itself, since the setter assigns it directly. Changing that Owner
     * after setting it therefore also changes this request's string, equality and hash.
     */
    private Owner owner;
    private String nextToken;
    private Integer maxResults;

    public String getAliasPrefix() {
        return this.aliasPrefix;
    }

    public void setAliasPrefix(String aliasPrefix) {
        this.aliasPrefix = aliasPrefix;
    }

    public ListContactsRequest withAliasPrefix(String aliasPrefix) {
        this.aliasPrefix = aliasPrefix;
        return this;
    }

    public String getTenantName() {
        return this.tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public ListContactsRequest withTenantName(String tenantName) {
        this.tenantName = tenantName;
        return this;
    }

    public Owner getOwner() {
        return this.owner;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }

    /**
     * Returns this, so a request can be built as new
     * ListContactsRequest().withTenantName(t).withOwner(o).withMaxResults(20).
     */
    public ListContactsRequest withOwner(Owner owner) {
        this.owner = owner;
        return this;
    }

    public String getNextToken() {
        return this.nextToken;
    }

    public void setNextToken(String nextToken) {
        this.nextToken = nextToken;
    }

    public ListContactsRequest withNextToken(String nextToken) {
        this.nextToken = nextToken;
        return this;
    }

    public Integer getMaxResults() {
        return this.maxResults;
    }

    public void setMaxResults(Integer maxResults) {
        this.maxResults = maxResults;
    }

    public ListContactsRequest withMaxResults(Integer maxResults) {
        this.maxResults = maxResults;
        return this;
    }

    /**
     * Each non-null field prints as "name: value," except maxResults, which has no trailing comma.
     * The owner part comes from Owner.toString, so tenantName t plus an owner gives {tenantName:
     * t,owner: {type: X,identifier: i},}.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        if (getAliasPrefix() != null) {
            sb.append("aliasPrefix: " + getAliasPrefix() + ",");
        }
        if (getTenantName() != null) {
            sb.append("tenantName: " + getTenantName() + ",");
        }
        if (getOwner() != null) {
            sb.append("owner: " + getOwner() + ",");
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
     * Five-step fold with multiplier 31 and 0 for each null, so an all-null request hashes to 31^5
     * = 28629151. The owner step relies on Owner.hashCode, which combines its type and identifier
     * the same way.
     */
    public int hashCode() {
        final int prime = 31;
        int hashCode = 1;

        hashCode = prime * hashCode + (getAliasPrefix() == null ? 0 : getAliasPrefix().hashCode());
        hashCode = prime * hashCode + (getTenantName() == null ? 0 : getTenantName().hashCode());
        hashCode = prime * hashCode + (getOwner() == null ? 0 : getOwner().hashCode());
        hashCode = prime * hashCode + (getNextToken() == null ? 0 : getNextToken().hashCode());
        hashCode = prime * hashCode + (getMaxResults() == null ? 0 : getMaxResults().hashCode());

        return hashCode;
    }

    /**
     * Equality needs all five fields to match, with null matching only null. Owner is compared
     * with Owner.equals, so two distinct Owner objects with equal type and identifier still count
     * as equal, and their equal hashes keep hashCode consistent.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ListContactsRequest)) {
            return false;
        }
        ListContactsRequest other = (ListContactsRequest) obj;
        // A true XOR means exactly one aliasPrefix is null, which alone makes the requests differ.
        // The following test compares values only when both are present.
        if ((other.getAliasPrefix() == null) ^ (getAliasPrefix() == null)) {
            return false;
        }
        if (other.getAliasPrefix() != null && !other.getAliasPrefix().equals(getAliasPrefix())) {
            return false;
        }
        if ((other.getTenantName() == null) ^ (getTenantName() == null)) {
            return false;
        }
        if (other.getTenantName() != null && !other.getTenantName().equals(getTenantName())) {
            return false;
        }
        if ((other.getOwner() == null) ^ (getOwner() == null)) {
            return false;
        }
        if (other.getOwner() != null && !other.getOwner().equals(getOwner())) {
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
