/*
 * Carries the fields returned for one contact: identifying strings, a list of Owner entries and a
 * boxed version number. Each field has a getter, a setter and a with-method that assigns and
 * returns this so calls can be chained. Only owners has two with-overloads, and they behave
 * differently. toString, hashCode and equals all visit the same seven fields, so results built
 * with equal values are equal and hash alike. A result used as a map key must not be changed
 * afterward.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DescribeContactResult implements Serializable {
    private String arn;
    private String alias;
    private String contactName;
    private String contactType;
    /**
     * Only ever assigned a fresh ArrayList or null, so the varargs withOwners can always append to
     * it.
     */
    private List<Owner> owners;
    private String defaultPlanArn;
    /**
     * Boxed, so null means absent; it is skipped in toString and hashes as 0.
     */
    private Integer versionNumber;

    public String getArn() {
        return this.arn;
    }

    public void setArn(String arn) {
        this.arn = arn;
    }

    public DescribeContactResult withArn(String arn) {
        this.arn = arn;
        return this;
    }

    public String getAlias() {
        return this.alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public DescribeContactResult withAlias(String alias) {
        this.alias = alias;
        return this;
    }

    public String getContactName() {
        return this.contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public DescribeContactResult withContactName(String contactName) {
        this.contactName = contactName;
        return this;
    }

    public String getContactType() {
        return this.contactType;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    public DescribeContactResult withContactType(String contactType) {
        this.contactType = contactType;
        return this;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it show up
     * in this result's toString, hashCode and equals.
     */
    public List<Owner> getOwners() {
        return this.owners;
    }

    /**
     * Copies the given collection's elements into a new ArrayList, so later changes to the
     * caller's collection don't reach this object, though the Owner elements themselves are
     * shared. Null resets the field to null rather than to an empty list.
     */
    public void setOwners(Collection<Owner> owners) {
        if (owners == null) {
            this.owners = null;
        } else {
            this.owners = new ArrayList<Owner>(owners);
        }
    }

    /**
     * Unlike the Collection overload, this appends. A list is created only when none exists, sized
     * to the argument count, so withOwners(a) then withOwners(b) leaves [a, b]. A null array
     * throws NullPointerException. Zero arguments on a null list leave an empty list rather than
     * null.
     */
    public DescribeContactResult withOwners(Owner... owners) {
        if (getOwners() == null) {
            this.owners = new ArrayList<Owner>(owners.length);
        }
        for (Owner value : owners) {
            this.owners.add(value);
        }
        return this;
    }

    /**
     * Replaces any existing list through setOwners, including resetting it to null when given
     * null.
     */
    public DescribeContactResult withOwners(Collection<Owner> owners) {
        setOwners(owners);
        return this;
    }

    public String getDefaultPlanArn() {
        return this.defaultPlanArn;
    }

    public void setDefaultPlanArn(String defaultPlanArn) {
        this.defaultPlanArn = defaultPlanArn;
    }

    public DescribeContactResult withDefaultPlanArn(String defaultPlanArn) {
        this.defaultPlanArn = defaultPlanArn;
        return this;
    }

    public Integer getVersionNumber() {
        return this.versionNumber;
    }

    public void setVersionNumber(Integer versionNumber) {
        this.versionNumber = versionNumber;
    }

    public DescribeContactResult withVersionNumber(Integer versionNumber) {
        this.versionNumber = versionNumber;
        return this;
    }

    /**
     * Prints each non-null field in declaration order with a comma after every field but
     * versionNumber, so a result holding only arn "x" and contactType "y" prints {arn:
     * x,contactType: y,}. The owners list is rendered by the list's own toString.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        if (getArn() != null) {
            sb.append("arn: " + getArn() + ",");
        }
        if (getAlias() != null) {
            sb.append("alias: " + getAlias() + ",");
        }
        if (getContactName() != null) {
            sb.append("contactName: " + getContactName() + ",");
        }
        if (getContactType() != null) {
            sb.append("contactType: " + getContactType() + ",");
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
     * Folds fields in the same order that equals compares them. With every field null, the int
     * arithmetic wraps 31 to the seventh power (27512614111) to 1742810335. An empty owners list
     * hashes as 1, not 0, so it differs from a null one.
     */
    public int hashCode() {
        final int prime = 31;
        int hashCode = 1;

        hashCode = prime * hashCode + (getArn() == null ? 0 : getArn().hashCode());
        hashCode = prime * hashCode + (getAlias() == null ? 0 : getAlias().hashCode());
        hashCode = prime * hashCode + (getContactName() == null ? 0 : getContactName().hashCode());
        hashCode = prime * hashCode + (getContactType() == null ? 0 : getContactType().hashCode());
        hashCode = prime * hashCode + (getOwners() == null ? 0 : getOwners().hashCode());
        hashCode = prime * hashCode + (getDefaultPlanArn() == null ? 0 : getDefaultPlanArn().hashCode());
        hashCode = prime * hashCode + (getVersionNumber() == null ? 0 : getVersionNumber().hashCode());

        return hashCode;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof DescribeContactResult)) {
            return false;
        }
        DescribeContactResult other = (DescribeContactResult) obj;
        if ((other.getArn() == null) ^ (getArn() == null)) {
            return false;
        }
        if (other.getArn() != null && !other.getArn().equals(getArn())) {
            return false;
        }
        if ((other.getAlias() == null) ^ (getAlias() == null)) {
            return false;
        }
        if (other.getAlias() != null && !other.getAlias().equals(getAlias())) {
            return false;
        }
        if ((other.getContactName() == null) ^ (getContactName() == null)) {
            return false;
        }
        if (other.getContactName() != null && !other.getContactName().equals(getContactName())) {
            return false;
        }
        if ((other.getContactType() == null) ^ (getContactType() == null)) {
            return false;
        }
        if (other.getContactType() != null && !other.getContactType().equals(getContactType())) {
            return false;
        }
        // A null owners list and an empty one are not equal here; non-null lists compare element
        // by element in order, relying on each Owner's equals.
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
