/*
 * Name-and-message pair held in the fields list of ValidationException. Both strings have getters,
 * setters and chaining with-methods. toString, hashCode and equals read both values through the
 * getters, so equal pairs hash alike.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import java.io.Serializable;

public class ValidationExceptionField implements Serializable {
    private String name;
    private String message;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ValidationExceptionField withName(String name) {
        this.name = name;
        return this;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ValidationExceptionField withMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Null fields are left out; name is followed by a comma and message is not, so a field with
     * only a name prints "{name: x,}".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        if (getName() != null) {
            sb.append("name: " + getName() + ",");
        }
        if (getMessage() != null) {
            sb.append("message: " + getMessage());
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * Fields are folded in order, name then message, each step taking 31 times the running value
     * plus the field's hash, or 0 for null; with both null this gives 31*31 = 961.
     */
    public int hashCode() {
        final int prime = 31;
        int hashCode = 1;

        hashCode = prime * hashCode + (getName() == null ? 0 : getName().hashCode());
        hashCode = prime * hashCode + (getMessage() == null ? 0 : getMessage().hashCode());

        return hashCode;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ValidationExceptionField)) {
            return false;
        }
        ValidationExceptionField other = (ValidationExceptionField) obj;
        // The XOR is true when exactly one name is null, which decides inequality before equals is
        // called.
        if ((other.getName() == null) ^ (getName() == null)) {
            return false;
        }
        if (other.getName() != null && !other.getName().equals(getName())) {
            return false;
        }
        if ((other.getMessage() == null) ^ (getMessage() == null)) {
            return false;
        }
        if (other.getMessage() != null && !other.getMessage().equals(getMessage())) {
            return false;
        }
        return true;
    }
}
