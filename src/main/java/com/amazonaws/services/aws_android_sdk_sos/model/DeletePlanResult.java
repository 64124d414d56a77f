/*
 * Empty result of a plan deletion: every instance prints as {} and hashes to 1, and all
 * DeletePlanResult objects are equal to each other.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import java.io.Serializable;

public class DeletePlanResult implements Serializable {
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        sb.append("}");
        return sb.toString();
    }

    public int hashCode() {
        int hashCode = 1;
        return hashCode;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Type alone decides equality, because the class has no fields.
        if (!(obj instanceof DeletePlanResult)) {
            return false;
        }
        return true;
    }
}
