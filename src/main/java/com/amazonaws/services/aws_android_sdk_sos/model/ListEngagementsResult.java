/*
 * Holds a string token and a list of Engagement objects, with plain setters, chainable
 * with-methods that return this, and value-based toString, hashCode and equals. The collection
 * setter copies its argument into a new ArrayList, so later changes to the caller's collection do
 * not reach this object. The varargs with-method appends to whatever list is already held. The
 * getter returns the held list itself, so edits made through it change this object and its hash.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListEngagementsResult implements Serializable {

    private String nextToken;

    private List<Engagement> engagements;

    public String getNextToken() {
        return this.nextToken;
    }

    public void setNextToken(String nextToken) {
        this.nextToken = nextToken;
    }

    public ListEngagementsResult withNextToken(String nextToken) {
        this.nextToken = nextToken;
        return this;
    }

    public List<Engagement> getEngagements() {
        return this.engagements;
    }

    public void setEngagements(Collection<Engagement> collection) {
        if (collection == null) {
            this.engagements = null;
        } else {
            // Copies into a fresh list, while a null argument clears the field instead; toString,
            // hashCode and equals all treat a null list as absent.
            this.engagements = new ArrayList(collection);
        }
    }

    public ListEngagementsResult withEngagements(Collection<Engagement> collection) {
        setEngagements(collection);
        return this;
    }

    /**
     * Appends rather than replaces: withEngagements(a) followed by withEngagements(b) leaves [a,
     * b]. A list sized to the array length is created only when none is held yet.
     */
    public ListEngagementsResult withEngagements(Engagement... engagementArr) {
        if (getEngagements() == null) {
            this.engagements = new ArrayList(engagementArr.length);
        }
        for (Engagement engagement : engagementArr) {
            this.engagements.add(engagement);
        }
        return this;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        if (getNextToken() != null) {
            sb.append("nextToken: " + getNextToken() + ",");
        }
        if (getEngagements() != null) {
            sb.append("engagements: " + getEngagements());
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * Example: a null token and a null list give (0 + 31) * 31 + 0 = 961, while an empty list adds
     * the empty List hash of 1 and gives 962, so null and empty hash differently.
     */
    public int hashCode() {
        return (((getNextToken() == null ? 0 : getNextToken().hashCode()) + 31) * 31) + (getEngagements() != null ? getEngagements().hashCode() : 0);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ListEngagementsResult)) {
            return false;
        }
        ListEngagementsResult listEngagementsResult = (ListEngagementsResult) obj;
        // XOR is true when exactly one side is null, so a null versus non-null pair is rejected
        // before equals is called on a value that might be null.
        if ((listEngagementsResult.getNextToken() == null) ^ (getNextToken() == null)) {
            return false;
        }
        if (listEngagementsResult.getNextToken() != null && !listEngagementsResult.getNextToken().equals(getNextToken())) {
            return false;
        }
        if ((listEngagementsResult.getEngagements() == null) ^ (getEngagements() == null)) {
            return false;
        }
        return listEngagementsResult.getEngagements() == null || listEngagementsResult.getEngagements().equals(getEngagements());
    }
}
