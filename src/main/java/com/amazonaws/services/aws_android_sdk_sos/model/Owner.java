/*
 * Describes an owner as a type string plus an identifier string. The type can be set from a plain
 * String or from an OwnerType, in which case the OwnerType's toString result is what gets stored.
 * getType, toString, equals and hashCode therefore only ever see that string.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import java.io.Serializable;

public class Owner implements Serializable {
    private String type;
    private String identifier;

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Owner withType(String type) {
        this.type = type;
        return this;
    }

    /**
     * Calls type.toString(), so a null OwnerType throws NullPointerException. Use the String
     * overload to clear the type.
     */
    public void setType(OwnerType type) {
        this.type = type.toString();
    }

    /**
     * Same conversion as the OwnerType setter but returns this, so new
     * Owner().withType(t).withIdentifier(i) works.
     */
    public Owner withType(OwnerType type) {
        this.type = type.toString();
        return this;
    }

    public String getIdentifier() {
        return this.identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public Owner withIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        if (getType() != null) {
            sb.append("type: " + getType() + ",");
        }
        if (getIdentifier() != null) {
            sb.append("identifier: " + getIdentifier());
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * Combines type, then identifier, with the same 31 fold. Because type is kept as a String, an
     * Owner built from an OwnerType and one built from its toString text hash and compare alike.
     */
    public int hashCode() {
        final int prime = 31;
        int hashCode = 1;

        hashCode = prime * hashCode + (getType() == null ? 0 : getType().hashCode());
        hashCode = prime * hashCode + (getIdentifier() == null ? 0 : getIdentifier().hashCode());

        return hashCode;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Owner)) {
            return false;
        }
        Owner other = (Owner) obj;
        if ((other.getType() == null) ^ (getType() == null)) {
            return false;
        }
        if (other.getType() != null && !other.getType().equals(getType())) {
            return false;
        }
        if ((other.getIdentifier() == null) ^ (getIdentifier() == null)) {
            return false;
        }
        if (other.getIdentifier() != null && !other.getIdentifier().equals(getIdentifier())) {
            return false;
        }
        return true;
    }
}
