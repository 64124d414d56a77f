/*
 * Holds one stage: a name, a duration in minutes as a nullable Integer, and an ordered list of
 * Target objects, with the same get/set/with accessors as the other model classes. As with Plan's
 * stages, setTargets and withTargets(Collection) copy the target list, while
 * withTargets(Target...) appends to it. toString, hashCode and equals cover all three fields and
 * compare the list element by element, in order.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Stage implements Serializable {
    private String name;
    /**
     * No range check is made, so zero, negative or null durations are stored as given.
     */
    private Integer durationInMin;
    private List<Target> targets;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Stage withName(String name) {
        this.name = name;
        return this;
    }

    public Integer getDurationInMin() {
        return this.durationInMin;
    }

    public void setDurationInMin(Integer durationInMin) {
        this.durationInMin = durationInMin;
    }

    public Stage withDurationInMin(Integer durationInMin) {
        this.durationInMin = durationInMin;
        return this;
    }

    /**
     * Returns the live list. Changes made through it alter this stage and the hash of any Plan
     * that holds it.
     */
    public List<Target> getTargets() {
        return this.targets;
    }

    /**
     * A null argument clears the list. Otherwise the contents are copied into a new ArrayList, so
     * the caller keeps no handle on the stored list.
     */
    public void setTargets(Collection<Target> targets) {
        if (targets == null) {
            this.targets = null;
        } else {
            this.targets = new ArrayList<Target>(targets);
        }
    }

    /**
     * Appends rather than replaces: a stage holding [t1] becomes [t1, t2] after withTargets(t2). A
     * list sized to the argument count is created only when none exists yet.
     */
    public Stage withTargets(Target... targets) {
        if (getTargets() == null) {
            this.targets = new ArrayList<Target>(targets.length);
        }
        for (Target value : targets) {
            this.targets.add(value);
        }
        return this;
    }

    /**
     * Replaces the whole list through setTargets rather than appending.
     */
    public Stage withTargets(Collection<Target> targets) {
        setTargets(targets);
        return this;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        if (getName() != null) {
            sb.append("name: " + getName() + ",");
        }
        if (getDurationInMin() != null) {
            sb.append("durationInMin: " + getDurationInMin() + ",");
        }
        if (getTargets() != null) {
            sb.append("targets: " + getTargets());
        }
        sb.append("}");
        return sb.toString();
    }

    public int hashCode() {
        final int prime = 31;
        int hashCode = 1;

        hashCode = prime * hashCode + (getName() == null ? 0 : getName().hashCode());
        hashCode = prime * hashCode + (getDurationInMin() == null ? 0 : getDurationInMin().hashCode());
        // List.hashCode depends on target order, so the same targets in a different order change
        // this stage's hash.
        hashCode = prime * hashCode + (getTargets() == null ? 0 : getTargets().hashCode());

        return hashCode;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Stage)) {
            return false;
        }
        Stage other = (Stage) obj;
        if ((other.getName() == null) ^ (getName() == null)) {
            return false;
        }
        if (other.getName() != null && !other.getName().equals(getName())) {
            return false;
        }
        if ((other.getDurationInMin() == null) ^ (getDurationInMin() == null)) {
            return false;
        }
        if (other.getDurationInMin() != null && !other.getDurationInMin().equals(getDurationInMin())) {
            return false;
        }
        if ((other.getTargets() == null) ^ (getTargets() == null)) {
            return false;
        }
        if (other.getTargets() != null && !other.getTargets().equals(getTargets())) {
            return false;
        }
        return true;
    }
}
