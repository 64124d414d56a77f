/*
 * Holds the two values sent to stop an engagement, an arn and a stopReason, both null until set.
 * Fields are filled through setters or the with-methods, which return this so calls can be
 * chained. toString, hashCode and equals all read through the getters, so two requests with the
 * same values compare equal and hash alike.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import com.amazonaws.AmazonWebServiceRequest;

import java.io.Serializable;

public class StopEngagementRequest extends AmazonWebServiceRequest implements Serializable {
    private String arn;
    private String stopReason;

    public String getArn() {
        return this.arn;
    }

    public void setArn(String arn) {
        this.arn = arn;
    }

    public StopEngagementRequest withArn(String arn) {
        this.arn = arn;
        return this;
    }

    public String getStopReason() {
        return this.stopReason;
    }

    public void setStopReason(String stopReason) {
        this.stopReason = stopReason;
    }

    public StopEngagementRequest withStopReason(String stopReason) {
        this.stopReason = stopReason;
        return this;
    }

    /**
     * Only non-null fields are printed. The comma after arn is written whether or not stopReason
     * follows, so with only arn set to X the text is {arn: X,}.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        if (getArn() != null) {
            sb.append("arn: " + getArn() + ",");
        }
        if (getStopReason() != null) {
            sb.append("stopReason: " + getStopReason());
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * A null field adds 0. With both fields null the result is 31 * (31 * 1 + 0) + 0 = 961, the
     * same for every empty request.
     */
    public int hashCode() {
        final int prime = 31;
        int hashCode = 1;

        hashCode = prime * hashCode + (getArn() == null ? 0 : getArn().hashCode());
        hashCode = prime * hashCode + (getStopReason() == null ? 0 : getStopReason().hashCode());

        return hashCode;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof StopEngagementRequest)) {
            return false;
        }
        StopEngagementRequest other = (StopEngagementRequest) obj;
        // The XOR is true when exactly one side is null, which rejects the pair. If both are null,
        // the next check is skipped and the field counts as equal.
        if ((other.getArn() == null) ^ (getArn() == null)) {
            return false;
        }
        if (other.getArn() != null && !other.getArn().equals(getArn())) {
            return false;
        }
        if ((other.getStopReason() == null) ^ (getStopReason() == null)) {
            return false;
        }
        if (other.getStopReason() != null && !other.getStopReason().equals(getStopReason())) {
            return false;
        }
        return true;
    }
}
