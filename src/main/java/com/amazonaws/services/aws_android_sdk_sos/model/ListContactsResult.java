/*
 * Holds a page of Contact values plus a nextToken. Contacts can be set from any Collection, which
 * is copied into a new ArrayList, or appended a batch at a time with the varargs with-method.
 * toString, equals and hashCode treat the list by content and order.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListContactsResult implements Serializable {
    private String nextToken;
    private List<Contact> contacts;

    public String getNextToken() {
        return this.nextToken;
    }

    public void setNextToken(String nextToken) {
        this.nextToken = nextToken;
    }

    public ListContactsResult withNextToken(String nextToken) {
        this.nextToken = nextToken;
        return this;
    }

    /**
     * Returns the held list, not a copy, so adding to it changes this result and its hash code.
     */
    public List<Contact> getContacts() {
        return this.contacts;
    }

    public void setContacts(Collection<Contact> contacts) {
        if (contacts == null) {
            this.contacts = null;
        } else {
            this.contacts = new ArrayList<Contact>(contacts);
        }
    }

    /**
     * Appends to the current list, creating one with capacity contacts.length only if none exists.
     * So withContacts(c1) followed by withContacts(c2, c3) yields three entries. A null array
     * throws NullPointerException, and null elements are stored as given.
     */
    public ListContactsResult withContacts(Contact... contacts) {
        if (getContacts() == null) {
            this.contacts = new ArrayList<Contact>(contacts.length);
        }
        for (Contact value : contacts) {
            this.contacts.add(value);
        }
        return this;
    }

    /**
     * Replaces the list outright via setContacts, discarding anything the varargs form added
     * earlier. A null collection clears the list.
     */
    public ListContactsResult withContacts(Collection<Contact> contacts) {
        setContacts(contacts);
        return this;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        if (getNextToken() != null) {
            sb.append("nextToken: " + getNextToken() + ",");
        }
        if (getContacts() != null) {
            sb.append("contacts: " + getContacts());
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * A null token and a null list each contribute 0, giving 961. An empty list differs: it hashes
     * to 1, giving 962.
     */
    public int hashCode() {
        final int prime = 31;
        int hashCode = 1;

        hashCode = prime * hashCode + (getNextToken() == null ? 0 : getNextToken().hashCode());
        hashCode = prime * hashCode + (getContacts() == null ? 0 : getContacts().hashCode());

        return hashCode;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ListContactsResult)) {
            return false;
        }
        ListContactsResult other = (ListContactsResult) obj;
        if ((other.getNextToken() == null) ^ (getNextToken() == null)) {
            return false;
        }
        if (other.getNextToken() != null && !other.getNextToken().equals(getNextToken())) {
            return false;
        }
        if ((other.getContacts() == null) ^ (getContacts() == null)) {
            return false;
        }
        if (other.getContacts() != null && !other.getContacts().equals(getContacts())) {
            return false;
        }
        return true;
    }
}
