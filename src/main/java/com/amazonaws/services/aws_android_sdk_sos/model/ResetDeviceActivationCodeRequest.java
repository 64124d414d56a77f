/*
 * Carries the arguments of a reset-activation-code call, an arn and a version number, as a request
 * object built on AmazonWebServiceRequest. Both fields can be set with setters or with chained
 * with-methods and are sent as given, null included. toString, hashCode and equals use only these
 * two fields, so nothing held by the base class affects equality.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import com.amazonaws.AmazonWebServiceRequest;

import java.io.Serializable;

public class ResetDeviceActivationCodeRequest extends AmazonWebServiceRequest implements Serializable {
    private String arn;
    private Integer versionNumber;

    public String getArn() {
        return this.arn;
    }

    public void setArn(String arn) {
        this.arn = arn;
    }

    public ResetDeviceActivationCodeRequest withArn(String arn) {
        this.arn = arn;
        return this;
    }

    public Integer getVersionNumber() {
        return this.versionNumber;
    }

    public void setVersionNumber(Integer versionNumber) {
        this.versionNumber = versionNumber;
    }

    public ResetDeviceActivationCodeRequest withVersionNumber(Integer versionNumber) {
        this.versionNumber = versionNumber;
        return this;
    }

    /**
     * With both fields set this prints {arn: x,versionNumber: 3}.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        if (getArn() != null) {
            sb.append("arn: " + getArn() + ",");
        }
        if (getVersionNumber() != null) {
            sb.append("versionNumber: " + getVersionNumber());
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * With an arn hash of h and a null version number this gives 31*(31+h). With both fields null
     * it gives 961.
     */
    public int hashCode() {
        final int prime = 31;
        int hashCode = 1;

        hashCode = prime * hashCode + (getArn() == null ? 0 : getArn().hashCode());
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
        if (!(obj instanceof ResetDeviceActivationCodeRequest)) {
            return false;
        }
        ResetDeviceActivationCodeRequest other = (ResetDeviceActivationCodeRequest) obj;
        if ((other.getArn() == null) ^ (getArn() == null)) {
            return false;
        }
        if (other.getArn() != null && !other.getArn().equals(getArn())) {
            return false;
        }
        // A request with arn "x" and no version never equals one with arn "x" and version 1,
        // because this XOR check on versionNumber fails.
        if ((other.getVersionNumber() == null) ^ (getVersionNumber() == null)) {
            return false;
        }
        if (other.getVersionNumber() != null && !other.getVersionNumber().equals(getVersionNumber())) {
            return false;
        }
        return true;
    }
}
