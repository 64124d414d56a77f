/*
 * A result object with two string fields, each with a getter, a setter and a chaining with-method.
 * Printing, hashing and equality all go through the getters and treat null as unset.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import java.io.Serializable;

public class CreateContactResult implements Serializable {
    private String arn;
    private String defaultPlanArn;

    public String getArn() {
        return this.arn;
    }

    public void setArn(String arn) {
        this.arn = arn;
    }

    public CreateContactResult withArn(String arn) {
        this.arn = arn;
        return this;
    }

    public String getDefaultPlanArn() {
        return this.defaultPlanArn;
    }

    public void setDefaultPlanArn(String defaultPlanArn) {
        this.defaultPlanArn = defaultPlanArn;
    }

    public CreateContactResult withDefaultPlanArn(String defaultPlanArn) {
        this.defaultPlanArn = defaultPlanArn;
        return this;
    }

    /**
     * A set arn is always followed by a comma. With only defaultPlanArn "p" set, the result is
     * "{defaultPlanArn: p}".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        if (getArn() != null) {
            sb.append("arn: " + getArn() + ",");
        }
        if (getDefaultPlanArn() != null) {
            sb.append("defaultPlanArn: " + getDefaultPlanArn());
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * With both fields null the hash is 31 * 31 = 961, and each non-null field's hash is added in
     * after its multiply by 31.
     */
    public int hashCode() {
        final int prime = 31;
        int hashCode = 1;

        hashCode = prime * hashCode + (getArn() == null ? 0 : getArn().hashCode());
        hashCode = prime * hashCode + (getDefaultPlanArn() == null ? 0 : getDefaultPlanArn().hashCode());

        return hashCode;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The check uses instanceof, so a subclass instance can equal this result.
        if (!(obj instanceof CreateContactResult)) {
            return false;
        }
        CreateContactResult other = (CreateContactResult) obj;
        // The XOR is true when exactly one side is null, which rejects the pair before the value
        // check. Two nulls count as equal.
        if ((other.getArn() == null) ^ (getArn() == null)) {
            return false;
        }
        if (other.getArn() != null && !other.getArn().equals(getArn())) {
            return false;
        }
        if ((other.getDefaultPlanArn() == null) ^ (getDefaultPlanArn() == null)) {
            return false;
        }
        if (other.getDefaultPlanArn() != null && !other.getDefaultPlanArn().equals(getDefaultPlanArn())) {
            return false;
        }
        return true;
    }
}
