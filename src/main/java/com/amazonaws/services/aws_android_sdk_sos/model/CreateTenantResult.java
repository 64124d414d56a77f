/*
 * Holds the single arn returned by a tenant creation; two results are equal, and hash alike,
 * exactly when their arns match or both are null.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import java.io.Serializable;

public class CreateTenantResult implements Serializable {
    /**
     * Null until setArn or withArn assigns it; toString then prints just {}.
     */
    private String arn;

    public String getArn() {
        return this.arn;
    }

    public void setArn(String arn) {
        this.arn = arn;
    }

    public CreateTenantResult withArn(String arn) {
        this.arn = arn;
        return this;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        if (getArn() != null) {
            sb.append("arn: " + getArn());
        }
        sb.append("}");
        return sb.toString();
    }

    public int hashCode() {
        final int prime = 31;
        int hashCode = 1;

        // Evaluates to 31 for a null arn, otherwise to 31 plus the string's hash.
        hashCode = prime * hashCode + (getArn() == null ? 0 : getArn().hashCode());

        return hashCode;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof CreateTenantResult)) {
            return false;
        }
        CreateTenantResult other = (CreateTenantResult) obj;
        if ((other.getArn() == null) ^ (getArn() == null)) {
            return false;
        }
        if (other.getArn() != null && !other.getArn().equals(getArn())) {
            return false;
        }
        return true;
    }
}
