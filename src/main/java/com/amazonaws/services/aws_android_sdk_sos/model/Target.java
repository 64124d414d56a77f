/*
 * Describes a target with a type string, a canStopPlan flag, a retry interval in minutes and a
 * string-to-string info map, all null until set. The type can be given as a raw string or as a
 * TargetType, which is stored as that constant's string value. Because of this, a Target built
 * from either form prints, hashes and compares the same. toString, hashCode and equals cover all
 * four fields in the same order.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import java.io.Serializable;
import java.util.Map;

public class Target implements Serializable {
    private String type;
    private Boolean canStopPlan;
    private Integer retryIntervalInMin;
    private Map<String, String> targetInfo;

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Target withType(String type) {
        this.type = type;
        return this;
    }

    /**
     * Stores type.toString(), the constant's own string, not the enum itself, so getType always
     * returns a String. A null argument throws NullPointerException here, while setType(String)
     * accepts null.
     */
    public void setType(TargetType type) {
        this.type = type.toString();
    }

    public Target withType(TargetType type) {
        this.type = type.toString();
        return this;
    }

    public Boolean getCanStopPlan() {
        return this.canStopPlan;
    }

    public void setCanStopPlan(Boolean canStopPlan) {
        this.canStopPlan = canStopPlan;
    }

    public Target withCanStopPlan(Boolean canStopPlan) {
        this.canStopPlan = canStopPlan;
        return this;
    }

    public Integer getRetryIntervalInMin() {
        return this.retryIntervalInMin;
    }

    public void setRetryIntervalInMin(Integer retryIntervalInMin) {
        this.retryIntervalInMin = retryIntervalInMin;
    }

    public Target withRetryIntervalInMin(Integer retryIntervalInMin) {
        this.retryIntervalInMin = retryIntervalInMin;
        return this;
    }

    public Map<String, String> getTargetInfo() {
        return this.targetInfo;
    }

    /**
     * Keeps the caller's map reference without copying it. Later changes to that map show up in
     * this Target's toString, hashCode and equals.
     */
    public void setTargetInfo(Map<String, String> targetInfo) {
        this.targetInfo = targetInfo;
    }

    public Target withTargetInfo(Map<String, String> targetInfo) {
        this.targetInfo = targetInfo;
        return this;
    }

    /**
     * Fields print in declaration order and only when non-null. Each one except targetInfo is
     * followed by a comma even when nothing comes after it.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        if (getType() != null) {
            sb.append("type: " + getType() + ",");
        }
        if (getCanStopPlan() != null) {
            sb.append("canStopPlan: " + getCanStopPlan() + ",");
        }
        if (getRetryIntervalInMin() != null) {
            sb.append("retryIntervalInMin: " + getRetryIntervalInMin() + ",");
        }
        if (getTargetInfo() != null) {
            sb.append("targetInfo: " + getTargetInfo());
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * Each field shifts the running value by 31 before being added. Putting the same values in
     * different fields therefore usually gives a different hash, and a Target with every field
     * null hashes to 31^4 = 923521.
     */
    public int hashCode() {
        final int prime = 31;
        int hashCode = 1;

        hashCode = prime * hashCode + (getType() == null ? 0 : getType().hashCode());
        hashCode = prime * hashCode + (getCanStopPlan() == null ? 0 : getCanStopPlan().hashCode());
        hashCode = prime * hashCode + (getRetryIntervalInMin() == null ? 0 : getRetryIntervalInMin().hashCode());
        hashCode = prime * hashCode + (getTargetInfo() == null ? 0 : getTargetInfo().hashCode());

        return hashCode;
    }

    /**
     * Fields are compared by value. Boolean and Integer use equals rather than ==, so two
     * separately boxed 5s match, and two maps match when they hold the same entries, whatever map
     * class each one is.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Target)) {
            return false;
        }
        Target other = (Target) obj;
        if ((other.getType() == null) ^ (getType() == null)) {
            return false;
        }
        if (other.getType() != null && !other.getType().equals(getType())) {
            return false;
        }
        if ((other.getCanStopPlan() == null) ^ (getCanStopPlan() == null)) {
            return false;
        }
        if (other.getCanStopPlan() != null && !other.getCanStopPlan().equals(getCanStopPlan())) {
            return false;
        }
        if ((other.getRetryIntervalInMin() == null) ^ (getRetryIntervalInMin() == null)) {
            return false;
        }
        if (other.getRetryIntervalInMin() != null && !other.getRetryIntervalInMin().equals(getRetryIntervalInMin())) {
            return false;
        }
        if ((other.getTargetInfo() == null) ^ (getTargetInfo() == null)) {
            return false;
        }
        if (other.getTargetInfo() != null && !other.getTargetInfo().equals(getTargetInfo())) {
            return false;
        }
        return true;
    }
}
