/*
 * Holds a string token and a list of Page objects, built either through setters or through
 * with-methods that return this for chaining. setPages and withPages(Collection) replace the list
 * with a copy, or with null. withPages(Page...) adds onto the list already held. toString,
 * hashCode and equals derive from both fields, so two results built with the same token and the
 * same pages in the same order compare equal.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListPagesResult implements Serializable {

    private String nextToken;

    private List<Page> pages;

    public String getNextToken() {
        return this.nextToken;
    }

    public void setNextToken(String str) {
        this.nextToken = str;
    }

    public ListPagesResult withNextToken(String str) {
        this.nextToken = str;
        return this;
    }

    public List<Page> getPages() {
        return this.pages;
    }

    public void setPages(Collection<Page> collection) {
        if (collection == null) {
            this.pages = null;
        } else {
            // The ArrayList copy means that clearing or adding to the caller's collection
            // afterwards leaves this result unchanged.
            this.pages = new ArrayList(collection);
        }
    }

    public ListPagesResult withPages(Collection<Page> collection) {
        setPages(collection);
        return this;
    }

    /**
     * When no list is held, this creates an empty one first, so withPages() with no arguments
     * turns a null list into [] and toString changes from {} to {pages: []}.
     */
    public ListPagesResult withPages(Page... pageArr) {
        if (getPages() == null) {
            this.pages = new ArrayList(pageArr.length);
        }
        for (Page page : pageArr) {
            this.pages.add(page);
        }
        return this;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        if (getNextToken() != null) {
            sb.append("nextToken: " + getNextToken() + ",");
        }
        if (getPages() != null) {
            sb.append("pages: " + getPages());
        }
        sb.append("}");
        return sb.toString();
    }

    public int hashCode() {
        // Example: token "a" with null pages gives ("a".hashCode() + 31) * 31 = (97 + 31) * 31 =
        // 3968.
        return (((getNextToken() == null ? 0 : getNextToken().hashCode()) + 31) * 31) + (getPages() != null ? getPages().hashCode() : 0);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ListPagesResult)) {
            return false;
        }
        ListPagesResult listPagesResult = (ListPagesResult) obj;
        if ((listPagesResult.getNextToken() == null) ^ (getNextToken() == null)) {
            return false;
        }
        if (listPagesResult.getNextToken() != null && !listPagesResult.getNextToken().equals(getNextToken())) {
            return false;
        }
        // A null list only equals a null list; after this check, a null on the other side means
        // both are null and the result is true.
        if ((listPagesResult.getPages() == null) ^ (getPages() == null)) {
            return false;
        }
        return listPagesResult.getPages() == null || listPagesResult.getPages().equals(getPages());
    }
}
