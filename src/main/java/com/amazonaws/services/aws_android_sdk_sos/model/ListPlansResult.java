/*
 * Holds a string token and a list of Plan objects, with getters, setters and chainable
 * with-methods that return this. Setting from a Collection stores a new ArrayList copy, or null
 * for a null argument. The varargs form appends to the held list and creates it only when it is
 * missing. The list returned by getPlans is the stored one, so changing it changes toString,
 * hashCode and equals.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListPlansResult implements Serializable {

    private String nextToken;

    private List<Plan> plans;

    public String getNextToken() {
        return this.nextToken;
    }

    public void setNextToken(String nextToken) {
        this.nextToken = nextToken;
    }

    public ListPlansResult withNextToken(String nextToken) {
        this.nextToken = nextToken;
        return this;
    }

    public List<Plan> getPlans() {
        return this.plans;
    }

    public void setPlans(Collection<Plan> collection) {
        if (collection == null) {
            this.plans = null;
        } else {
            // A copy rather than the caller's reference, so the stored list is always a modifiable
            // ArrayList that the varargs method can append to.
            this.plans = new ArrayList(collection);
        }
    }

    public ListPlansResult withPlans(Collection<Plan> collection) {
        setPlans(collection);
        return this;
    }

    /**
     * Two calls accumulate: withPlans(p1) then withPlans(p2, p3) leaves three plans in that order.
     * An explicitly null array argument reaches length or the loop and throws
     * NullPointerException.
     */
    public ListPlansResult withPlans(Plan... planArr) {
        if (getPlans() == null) {
            this.plans = new ArrayList(planArr.length);
        }
        for (Plan plan : planArr) {
            this.plans.add(plan);
        }
        return this;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        if (getNextToken() != null) {
            sb.append("nextToken: " + getNextToken() + ",");
        }
        // No comma follows the list, so the output is {nextToken: t,plans: [...]}, or {} when both
        // fields are null.
        if (getPlans() != null) {
            sb.append("plans: " + getPlans());
        }
        sb.append("}");
        return sb.toString();
    }

    public int hashCode() {
        // The same 31-based mix as the other results: two null fields hash to 961, and
        // List.hashCode depends on element order, so [a, b] and [b, a] usually differ.
        return (((getNextToken() == null ? 0 : getNextToken().hashCode()) + 31) * 31) + (getPlans() != null ? getPlans().hashCode() : 0);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ListPlansResult)) {
            return false;
        }
        ListPlansResult listPlansResult = (ListPlansResult) obj;
        if ((listPlansResult.getNextToken() == null) ^ (getNextToken() == null)) {
            return false;
        }
        if (listPlansResult.getNextToken() != null && !listPlansResult.getNextToken().equals(getNextToken())) {
            return false;
        }
        if ((listPlansResult.getPlans() == null) ^ (getPlans() == null)) {
            return false;
        }
        // List.equals compares element by element in order, so the same plans in a different order
        // are not equal.
        return listPlansResult.getPlans() == null || listPlansResult.getPlans().equals(getPlans());
    }
}
