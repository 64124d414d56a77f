/*
 * Holds a string token and a list of Tenant objects. Values flow in through setters or chainable
 * with-methods and back out through getters. Collection-based setting stores a new ArrayList copy,
 * or null when given null. Varargs setting appends to any list already present. toString, hashCode
 * and equals are computed from both fields, treating null as absent, so they stay consistent with
 * each other for the same field values.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListTenantsResult implements Serializable {

    private String nextToken;

    private List<Tenant> tenants;

    public String getNextToken() {
        return this.nextToken;
    }

    public void setNextToken(String str) {
        this.nextToken = str;
    }

    public ListTenantsResult withNextToken(String str) {
        this.nextToken = str;
        return this;
    }

    public List<Tenant> getTenants() {
        return this.tenants;
    }

    public void setTenants(Collection<Tenant> collection) {
        if (collection == null) {
            this.tenants = null;
        } else {
            // Copying decouples the stored list from the argument, so a caller can reuse or clear
            // its own collection after the call.
            this.tenants = new ArrayList(collection);
        }
    }

    public ListTenantsResult withTenants(Collection<Tenant> collection) {
        setTenants(collection);
        return this;
    }

    /**
     * Appends after any tenants already held instead of replacing them; to replace the list, use
     * setTenants or the Collection overload.
     */
    public ListTenantsResult withTenants(Tenant... tenantArr) {
        if (getTenants() == null) {
            this.tenants = new ArrayList(tenantArr.length);
        }
        for (Tenant tenant : tenantArr) {
            this.tenants.add(tenant);
        }
        return this;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        // The comma is written even when tenants is null, so a token of "t" alone prints as
        // {nextToken: t,}.
        if (getNextToken() != null) {
            sb.append("nextToken: " + getNextToken() + ",");
        }
        if (getTenants() != null) {
            sb.append("tenants: " + getTenants());
        }
        sb.append("}");
        return sb.toString();
    }

    public int hashCode() {
        // Example: a null token with an empty tenant list gives (0 + 31) * 31 + 1 = 962, one more
        // than the 961 of two null fields.
        return (((getNextToken() == null ? 0 : getNextToken().hashCode()) + 31) * 31) + (getTenants() != null ? getTenants().hashCode() : 0);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ListTenantsResult)) {
            return false;
        }
        ListTenantsResult listTenantsResult = (ListTenantsResult) obj;
        // Exactly one null side means not equal; when both are null the token check passes and
        // comparison moves on to the list.
        if ((listTenantsResult.getNextToken() == null) ^ (getNextToken() == null)) {
            return false;
        }
        if (listTenantsResult.getNextToken() != null && !listTenantsResult.getNextToken().equals(getNextToken())) {
            return false;
        }
        if ((listTenantsResult.getTenants() == null) ^ (getTenants() == null)) {
            return false;
        }
        return listTenantsResult.getTenants() == null || listTenantsResult.getTenants().equals(getTenants());
    }
}
