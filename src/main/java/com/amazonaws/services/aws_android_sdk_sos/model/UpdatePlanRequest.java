/*
 * Request for updating a plan, holding an arn, a name, an ordered list of Stage objects and a
 * version number. Each field has a getter, a setter and a fluent with-method returning this. The
 * stages list has two with-methods that behave differently: one appends and the other replaces.
 * toString, hashCode and equals read every field through the getters, so equal values give equal
 * hashes.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import com.amazonaws.AmazonWebServiceRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class UpdatePlanRequest extends AmazonWebServiceRequest implements Serializable {
    private String arn;
    private String name;
    private List<Stage> stages;
    private Integer versionNumber;

    public String getArn() {
        return this.arn;
    }

    public void setArn(String arn) {
        this.arn = arn;
    }

    public UpdatePlanRequest withArn(String arn) {
        this.arn = arn;
        return this;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public UpdatePlanRequest withName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Returns the stored list itself, so a caller who changes it changes this request.
     */
    public List<Stage> getStages() {
        return this.stages;
    }

    /**
     * Copies the collection into a new ArrayList, so later edits to the caller's collection do not
     * reach this request; null clears the stages.
     */
    public void setStages(Collection<Stage> stages) {
        if (stages == null) {
            this.stages = null;
        } else {
            this.stages = new ArrayList<Stage>(stages);
        }
    }

    /**
     * Appends to any existing list rather than replacing it, and creates a list sized to the
     * argument count only when none exists: withStages(a) followed by withStages(b) leaves [a, b].
     */
    public UpdatePlanRequest withStages(Stage... stages) {
        if (getStages() == null) {
            this.stages = new ArrayList<Stage>(stages.length);
        }
        for (Stage value : stages) {
            this.stages.add(value);
        }
        return this;
    }

    /**
     * Unlike the varargs form, this replaces the list through setStages, so withStages(a) followed
     * by withStages of a collection holding c leaves only [c].
     */
    public UpdatePlanRequest withStages(Collection<Stage> stages) {
        setStages(stages);
        return this;
    }

    public Integer getVersionNumber() {
        return this.versionNumber;
    }

    public void setVersionNumber(Integer versionNumber) {
        this.versionNumber = versionNumber;
    }

    public UpdatePlanRequest withVersionNumber(Integer versionNumber) {
        this.versionNumber = versionNumber;
        return this;
    }

    /**
     * Only non-null fields are printed, and every field except versionNumber is followed by a
     * comma.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        if (getArn() != null) {
            sb.append("arn: " + getArn() + ",");
        }
        if (getName() != null) {
            sb.append("name: " + getName() + ",");
        }
        if (getStages() != null) {
            sb.append("stages: " + getStages() + ",");
        }
        if (getVersionNumber() != null) {
            sb.append("versionNumber: " + getVersionNumber());
        }
        sb.append("}");
        return sb.toString();
    }

    public int hashCode() {
        final int prime = 31;
        int hashCode = 1;

        hashCode = prime * hashCode + (getArn() == null ? 0 : getArn().hashCode());
        hashCode = prime * hashCode + (getName() == null ? 0 : getName().hashCode());
        // The list hash depends on element order as well as on the elements themselves.
        hashCode = prime * hashCode + (getStages() == null ? 0 : getStages().hashCode());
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
        if (!(obj instanceof UpdatePlanRequest)) {
            return false;
        }
        UpdatePlanRequest other = (UpdatePlanRequest) obj;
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
        if ((other.getStages() == null) ^ (getStages() == null)) {
            return false;
        }
        // List equality is order-sensitive: [a, b] and [b, a] are not equal, so reordering the
        // stages makes two requests differ.
        if (other.getStages() != null && !other.getStages().equals(getStages())) {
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
