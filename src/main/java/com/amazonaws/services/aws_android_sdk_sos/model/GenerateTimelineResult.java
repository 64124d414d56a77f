/*
 * Carries one page of timeline output: a nextToken string and a list of TimelineItem values. The
 * list can be replaced from any Collection, which is copied into a fresh ArrayList, or grown with
 * varargs, which appends to whatever list is already held. equals and hashCode compare the list by
 * content and order.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GenerateTimelineResult implements Serializable {
    private String nextToken;
    private List<TimelineItem> items;

    public String getNextToken() {
        return this.nextToken;
    }

    public void setNextToken(String nextToken) {
        this.nextToken = nextToken;
    }

    public GenerateTimelineResult withNextToken(String nextToken) {
        this.nextToken = nextToken;
        return this;
    }

    public List<TimelineItem> getItems() {
        return this.items;
    }

    /**
     * Copies the argument, so later changes to the caller's collection don't show here, and null
     * clears the list. getItems, by contrast, returns the held list itself, so edits made through
     * it change this result.
     */
    public void setItems(Collection<TimelineItem> items) {
        if (items == null) {
            this.items = null;
        } else {
            this.items = new ArrayList<TimelineItem>(items);
        }
    }

    /**
     * Appends rather than replaces: withItems(a).withItems(b) leaves [a, b]. A list sized to the
     * array is created only when none is held yet, and a null array throws NullPointerException.
     */
    public GenerateTimelineResult withItems(TimelineItem... items) {
        if (getItems() == null) {
            this.items = new ArrayList<TimelineItem>(items.length);
        }
        for (TimelineItem value : items) {
            this.items.add(value);
        }
        return this;
    }

    /**
     * Unlike the varargs form, this replaces any existing list by going through setItems.
     */
    public GenerateTimelineResult withItems(Collection<TimelineItem> items) {
        setItems(items);
        return this;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        if (getNextToken() != null) {
            sb.append("nextToken: " + getNextToken() + ",");
        }
        if (getItems() != null) {
            sb.append("items: " + getItems());
        }
        sb.append("}");
        return sb.toString();
    }

    public int hashCode() {
        final int prime = 31;
        int hashCode = 1;

        hashCode = prime * hashCode + (getNextToken() == null ? 0 : getNextToken().hashCode());
        hashCode = prime * hashCode + (getItems() == null ? 0 : getItems().hashCode());

        return hashCode;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof GenerateTimelineResult)) {
            return false;
        }
        GenerateTimelineResult other = (GenerateTimelineResult) obj;
        if ((other.getNextToken() == null) ^ (getNextToken() == null)) {
            return false;
        }
        if (other.getNextToken() != null && !other.getNextToken().equals(getNextToken())) {
            return false;
        }
        if ((other.getItems() == null) ^ (getItems() == null)) {
            return false;
        }
        if (other.getItems() != null && !other.getItems().equals(getItems())) {
            return false;
        }
        return true;
    }
}
