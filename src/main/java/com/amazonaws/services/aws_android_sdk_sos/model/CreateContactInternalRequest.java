/*
 * A mutable request object in which every field has a getter, a setter and a chaining with-method
 * that sets the field and returns this. toString, hashCode and equals read the same seven fields
 * through the getters and treat null as unset. State inherited from AmazonWebServiceRequest plays
 * no part in them, so two requests that differ only there compare equal.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import com.amazonaws.AmazonWebServiceRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class CreateContactInternalRequest extends AmazonWebServiceRequest implements Serializable {
    private String alias;
    private String contactId;
    private String name;
    private String type;
    /**
     * Owners are held as a private copy, while tags keep whatever map the caller passed.
     */
    private List<Owner> owners;
    private Map<String, String> tags;
    private String tenantName;

    public String getAlias() {
        return this.alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public CreateContactInternalRequest withAlias(String alias) {
        this.alias = alias;
        return this;
    }

    public String getContactId() {
        return this.contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public CreateContactInternalRequest withContactId(String contactId) {
        this.contactId = contactId;
        return this;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CreateContactInternalRequest withName(String name) {
        this.name = name;
        return this;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public CreateContactInternalRequest withType(String type) {
        this.type = type;
        return this;
    }

    public List<Owner> getOwners() {
        return this.owners;
    }

    /**
     * Copies the collection into a new ArrayList, so changes the caller makes to it afterwards do
     * not affect this request. A null collection clears the owners.
     */
    public void setOwners(Collection<Owner> owners) {
        if (owners == null) {
            this.owners = null;
        } else {
            this.owners = new ArrayList<Owner>(owners);
        }
    }

    /**
     * Appends to any owners already held instead of replacing them, so withOwners(a) then
     * withOwners(b) gives [a, b]. The Collection overload replaces the list instead. A null array
     * throws NullPointerException.
     */
    public CreateContactInternalRequest withOwners(Owner... owners) {
        if (getOwners() == null) {
            this.owners = new ArrayList<Owner>(owners.length);
        }
        for (Owner value : owners) {
            this.owners.add(value);
        }
        return this;
    }

    public CreateContactInternalRequest withOwners(Collection<Owner> owners) {
        setOwners(owners);
        return this;
    }

    public Map<String, String> getTags() {
        return this.tags;
    }

    /**
     * Stores the caller's map by reference, so later changes to that map show up in this request's
     * toString, hashCode and equals.
     */
    public void setTags(Map<String, String> tags) {
        this.tags = tags;
    }

    public CreateContactInternalRequest withTags(Map<String, String> tags) {
        this.tags = tags;
        return this;
    }

    public String getTenantName() {
        return this.tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public CreateContactInternalRequest withTenantName(String tenantName) {
        this.tenantName = tenantName;
        return this;
    }

    /**
     * Only non-null fields are printed, and each one except tenantName is followed by a comma.
     * With only name "n" and tenantName "t" set, the result is "{name: n,tenantName: t}".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        if (getAlias() != null) {
            sb.append("alias: " + getAlias() + ",");
        }
        if (getContactId() != null) {
            sb.append("contactId: " + getContactId() + ",");
        }
        if (getName() != null) {
            sb.append("name: " + getName() + ",");
        }
        if (getType() != null) {
            sb.append("type: " + getType() + ",");
        }
        if (getOwners() != null) {
            sb.append("owners: " + getOwners() + ",");
        }
        if (getTags() != null) {
            sb.append("tags: " + getTags() + ",");
        }
        if (getTenantName() != null) {
            sb.append("tenantName: " + getTenantName());
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * Folds each field's hash into a running value multiplied by 31, counting null as 0. An
     * all-null request hashes to 31^7, which wraps in int arithmetic to 1742810335.
     */
    public int hashCode() {
        final int prime = 31;
        int hashCode = 1;

        hashCode = prime * hashCode + (getAlias() == null ? 0 : getAlias().hashCode());
        hashCode = prime * hashCode + (getContactId() == null ? 0 : getContactId().hashCode());
        hashCode = prime * hashCode + (getName() == null ? 0 : getName().hashCode());
        hashCode = prime * hashCode + (getType() == null ? 0 : getType().hashCode());
        hashCode = prime * hashCode + (getOwners() == null ? 0 : getOwners().hashCode());
        hashCode = prime * hashCode + (getTags() == null ? 0 : getTags().hashCode());
        hashCode = prime * hashCode + (getTenantName() == null ? 0 : getTenantName().hashCode());

        return hashCode;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The check uses instanceof, so a subclass instance can equal this request when the seven
        // fields match.
        if (!(obj instanceof CreateContactInternalRequest)) {
            return false;
        }
        CreateContactInternalRequest other = (CreateContactInternalRequest) obj;
        // The XOR is true when exactly one side is null, which rejects the pair before any value
        // comparison. Two nulls count as equal.
        if ((other.getAlias() == null) ^ (getAlias() == null)) {
            return false;
        }
        if (other.getAlias() != null && !other.getAlias().equals(getAlias())) {
            return false;
        }
        if ((other.getContactId() == null) ^ (getContactId() == null)) {
            return false;
        }
        if (other.getContactId() != null && !other.getContactId().equals(getContactId())) {
            return false;
        }
        if ((other.getName() == null) ^ (getName() == null)) {
            return false;
        }
        if (other.getName() != null && !other.getName().equals(getName())) {
            return false;
        }
        if ((other.getType() == null) ^ (getType() == null)) {
            return false;
        }
        if (other.getType() != null && !other.getType().equals(getType())) {
            return false;
        }
        if ((other.getOwners() == null) ^ (getOwners() == null)) {
            return false;
        }
        // List equality depends on order, so owners [a, b] and [b, a] make two requests unequal.
        if (other.getOwners() != null && !other.getOwners().equals(getOwners())) {
            return false;
        }
        if ((other.getTags() == null) ^ (getTags() == null)) {
            return false;
        }
        // Map equality ignores insertion order, so tags holding the same key and value pairs
        // compare equal however they were built.
        if (other.getTags() != null && !other.getTags().equals(getTags())) {
            return false;
        }
        if ((other.getTenantName() == null) ^ (getTenantName() == null)) {
            return false;
        }
        if (other.getTenantName() != null && !other.getTenantName().equals(getTenantName())) {
            return false;
        }
        return true;
    }
}
