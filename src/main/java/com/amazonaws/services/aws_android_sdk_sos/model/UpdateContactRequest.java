/*
 * Carries the values for updating a contact: its arn, a name, a type string, a list of Owner
 * entries, a default plan arn and a version number. Callers fill it through setters or chained
 * with-methods. The owners list is copied when given as a collection and appended to when given as
 * varargs, so mixing the two forms in one chain changes the result. toString, hashCode and equals
 * read all six fields through the getters in declaration order.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import com.amazonaws.AmazonWebServiceRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class UpdateContactRequest extends AmazonWebServiceRequest implements Serializable {
    private String arn;
    private String name;
    /**
     * Only a String form exists here, so no enum conversion or validation happens before sending.
     */
    private String type;
    private List<Owner> owners;
    private String defaultPlanArn;
    private Integer versionNumber;

    public String getArn() {
        return this.arn;
    }

    public void setArn(String arn) {
        this.arn = arn;
    }

    public UpdateContactRequest withArn(String arn) {
        this.arn = arn;
        return this;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public UpdateContactRequest withName(String name) {
        this.name = name;
        return this;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public UpdateContactRequest withType(String type) {
        this.type = type;
        return this;
    }

    /**
     * Returns the stored list itself, not a copy. Changes to it alter this request and its equals
     * and hashCode.
     */
    public List<Owner> getOwners() {
        return this.owners;
    }

    /**
     * Builds a new ArrayList from the collection, replacing any earlier owners. The Owner objects
     * themselves are shared, not copied. Null clears the field.
     */
    public void setOwners(Collection<Owner> owners) {
        if (owners == null) {
            this.owners = null;
        } else {
            this.owners = new ArrayList<Owner>(owners);
        }
    }

    /**
     * Extends the current list. withOwners(a) followed by withOwners(b) yields [a, b], while
     * withOwners(a) followed by withOwners(List.of(b)) yields [b] because the collection form
     * replaces. A list sized to the argument count is created only if none exists yet.
     */
    public UpdateContactRequest withOwners(Owner... owners) {
        if (getOwners() == null) {
            this.owners = new ArrayList<Owner>(owners.length);
        }
        for (Owner value : owners) {
            this.owners.add(value);
        }
        return this;
    }

    /**
     * Delegates to setOwners so the collection and setter paths always store the same kind of
     * copied list.
     */
    public UpdateContactRequest withOwners(Collection<Owner> owners) {
        setOwners(owners);
        return this;
    }

    public String getDefaultPlanArn() {
        return this.defaultPlanArn;
    }

    public void setDefaultPlanArn(String defaultPlanArn) {
        this.defaultPlanArn = defaultPlanArn;
    }

    public UpdateContactRequest withDefaultPlanArn(String defaultPlanArn) {
        this.defaultPlanArn = defaultPlanArn;
        return this;
    }

    public Integer getVersionNumber() {
        return this.versionNumber;
    }

    public void setVersionNumber(Integer versionNumber) {
        this.versionNumber = versionNumber;
    }

    public UpdateContactRequest withVersionNumber(Integer versionNumber) {
        this.versionNumber = versionNumber;
        return this;
    }

    /**
     * Owners print through the list's toString, which calls each Owner's toString. A trailing
     * comma follows every printed field except versionNumber.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        if (getArn() != null) {
            sb.append("arn: " + getArn() + ",");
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
        if (getDefaultPlanArn() != null) {
            sb.append("defaultPlanArn: " + getDefaultPlanArn() + ",");
        }
        if (getVersionNumber() != null) {
            sb.append("versionNumber: " + getVersionNumber());
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * The owners term uses List.hashCode, which combines each Owner's hashCode in order. Equal
     * owners in a different order therefore usually hash differently, as equals expects.
     */
    public int hashCode() {
        final int prime = 31;
        int hashCode = 1;

        hashCode = prime * hashCode + (getArn() == null ? 0 : getArn().hashCode());
        hashCode = prime * hashCode + (getName() == null ? 0 : getName().hashCode());
        hashCode = prime * hashCode + (getType() == null ? 0 : getType().hashCode());
        hashCode = prime * hashCode + (getOwners() == null ? 0 : getOwners().hashCode());
        hashCode = prime * hashCode + (getDefaultPlanArn() == null ? 0 : getDefaultPlanArn().hashCode());
        hashCode = prime * hashCode + (getVersionNumber() == null ? 0 : getVersionNumber().hashCode());

        return hashCode;
    }

    /**
     * Each field passes only when both sides are null or both are non-null and equal. Owners are
     * compared with List.equals, which relies on Owner.equals for every position in order.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof UpdateContactRequest)) {
            return false;
        }
        UpdateContactRequest other = (UpdateContactRequest) obj;
        if ((other.getArn() == null) ^ (getArn() == null)) {
            return false;
        }
        if (other.getArn() != null && !other.getArn().equals(getArn())) {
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
        if (other.getOwners() != null && !other.getOwners().equals(getOwners())) {
            return false;
        }
        if ((other.getDefaultPlanArn() == null) ^ (getDefaultPlanArn() == null)) {
            return false;
        }
        if (other.getDefaultPlanArn() != null && !other.getDefaultPlanArn().equals(getDefaultPlanArn())) {
            return false;
        }
        if ((other.getVersionNumber() == null) ^ (getVersionNumber() == null)) {
            return false;
        }
        if (other.getVersionNumber() != null && !other.getVersionNumber().equals(getVersionNumber())) {
            return false;
        }
        return true;
    }
}
