/*
 * Builds the request for creating a plan from a contactArn, a name and an ordered list of Stage
 * values, with with-methods so the request can be built in one chain. Stages can be supplied in
 * two ways with different effects. setStages and withStages(Collection) replace the list with a
 * fresh copy. withStages(Stage...) appends to whatever list is already held. equals and hashCode
 * cover all three fields and compare stages with List equality, so the order of the stages counts.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import com.amazonaws.AmazonWebServiceRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CreatePlanRequest extends AmazonWebServiceRequest implements Serializable {
    private String contactArn;
    private String name;
    /**
     * Null means no stages were given; a non-null list is always an ArrayList created inside this
     * class, and getStages hands out that same list.
     */
    private List<Stage> stages;

    public String getContactArn() {
        return this.contactArn;
    }

    public void setContactArn(String contactArn) {
        this.contactArn = contactArn;
    }

    public CreatePlanRequest withContactArn(String contactArn) {
        this.contactArn = contactArn;
        return this;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CreatePlanRequest withName(String name) {
        this.name = name;
        return this;
    }

    public List<Stage> getStages() {
        return this.stages;
    }

    /**
     * Copies the incoming collection into a new ArrayList, so later changes to the caller's
     * collection do not reach this request; passing null clears the field.
     */
    public void setStages(Collection<Stage> stages) {
        if (stages == null) {
            this.stages = null;
        } else {
            this.stages = new ArrayList<Stage>(stages);
        }
    }

    /**
     * Appends rather than replaces: withStages(a) followed by withStages(b, c) leaves the three
     * stages a, b, c. A list sized to the argument count is created only when none is held yet.
     */
    public CreatePlanRequest withStages(Stage... stages) {
        if (getStages() == null) {
            this.stages = new ArrayList<Stage>(stages.length);
        }
        for (Stage value : stages) {
            this.stages.add(value);
        }
        return this;
    }

    /**
     * Goes through setStages, so unlike the varargs form it discards any stages already held.
     */
    public CreatePlanRequest withStages(Collection<Stage> stages) {
        setStages(stages);
        return this;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        if (getContactArn() != null) {
            sb.append("contactArn: " + getContactArn() + ",");
        }
        if (getName() != null) {
            sb.append("name: " + getName() + ",");
        }
        if (getStages() != null) {
            sb.append("stages: " + getStages());
        }
        sb.append("}");
        return sb.toString();
    }

    public int hashCode() {
        final int prime = 31;
        int hashCode = 1;

        hashCode = prime * hashCode + (getContactArn() == null ? 0 : getContactArn().hashCode());
        hashCode = prime * hashCode + (getName() == null ? 0 : getName().hashCode());
        hashCode = prime * hashCode + (getStages() == null ? 0 : getStages().hashCode());

        return hashCode;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof CreatePlanRequest)) {
            return false;
        }
        CreatePlanRequest other = (CreatePlanRequest) obj;
        if ((other.getContactArn() == null) ^ (getContactArn() == null)) {
            return false;
        }
        if (other.getContactArn() != null && !other.getContactArn().equals(getContactArn())) {
            return false;
        }
        if ((other.getName() == null) ^ (getName() == null)) {
            return false;
        }
        if (other.getName() != null && !other.getName().equals(getName())) {
            return false;
        }
        if ((other.getStages() == null) ^ (getStages() == null)) {
            return false;
        }
        if (other.getStages() != null && !other.getStages().equals(getStages())) {
            return false;
        }
        return true;
    }
}
