/*
 * A mutable request object with two optional strings and an optional Integer version, offering
 * setters, with-methods that return this for chaining, and toString, hashCode and equals derived
 * from those three fields.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import com.amazonaws.AmazonWebServiceRequest;

import java.io.Serializable;

public class ActivateDeviceRequest extends AmazonWebServiceRequest implements Serializable {
    private String activationCode;
    private String arn;
    /**
     * Integer rather than int, so null can mean the version is unset; toString then skips it and
     * hashCode counts it as 0.
     */
    private Integer versionNumber;

    public String getArn() {
        return this.arn;
    }

    public void setArn(String arn) {
        this.arn = arn;
    }

    public ActivateDeviceRequest withArn(String arn) {
        this.arn = arn;
        return this;
    }

    public Integer getVersionNumber() {
        return this.versionNumber;
    }

    public void setVersionNumber(Integer versionNumber) {
        this.versionNumber = versionNumber;
    }

    public ActivateDeviceRequest withVersionNumber(Integer versionNumber) {
        this.versionNumber = versionNumber;
        return this;
    }

    public String getActivationCode() {
        return this.activationCode;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public ActivateDeviceRequest withActivationCode(String activationCode) {
        this.activationCode = activationCode;
        return this;
    }

    /**
     * Only the last field, activationCode, has no trailing comma, so with arn x and version 2 but
     * no code the output is {arn: x,versionNumber: 2,}.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        if (getArn() != null) {
            sb.append("arn: " + getArn() + ",");
        }
        if (getVersionNumber() != null) {
            sb.append("versionNumber: " + getVersionNumber() + ",");
        }
        if (getActivationCode() != null) {
            sb.append("activationCode: " + getActivationCode());
        }
        sb.append("}");
        return sb.toString();
    }

    public int hashCode() {
        int hashCode = 1 * 31;
        // Same 31-multiplier fold as AcceptPageRequest, starting at 31 with null as 0; with all
        // three fields null the result is 31 cubed, 29791.
        int result = ((((hashCode + (getArn() == null ? 0 : getArn().hashCode())) * 31) + (getVersionNumber() == null ? 0 : getVersionNumber().hashCode())) * 31) + (getActivationCode() != null ? getActivationCode().hashCode() : 0);
        return result;
    }

    public boolean equals(Object obj) {
        boolean equal = true;
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ActivateDeviceRequest)) {
            return false;
        }
        ActivateDeviceRequest other = (ActivateDeviceRequest) obj;
        // Each field is checked first for one-sided null through XOR, then for equality when set;
        // Integer values compare by equals, so version 3 matches another boxed 3 even when the
        // objects differ.
        if ((other.getArn() == null) ^ (getArn() == null)) {
            return false;
        }
        if (other.getArn() != null && !other.getArn().equals(getArn())) {
            return false;
        }
        if ((other.getVersionNumber() == null) ^ (getVersionNumber() == null)) {
            return false;
        }
        if (other.getVersionNumber() != null && !other.getVersionNumber().equals(getVersionNumber())) {
            return false;
        }
        if ((other.getActivationCode() == null) ^ (getActivationCode() == null)) {
            return false;
        }
        if (other.getActivationCode() != null && !other.getActivationCode().equals(getActivationCode())) {
            equal = false;
        }
        return equal;
    }
}
