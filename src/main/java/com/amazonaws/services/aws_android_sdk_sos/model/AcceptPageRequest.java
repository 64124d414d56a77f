/*
 * A mutable request object holding five optional strings, with plain setters, chaining
 * with-methods that return this, and toString, hashCode and equals computed from those same five
 * fields. Two overloads accept the ReceiptType enum and store its string form, so every field
 * remains a String.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import com.amazonaws.AmazonWebServiceRequest;

import java.io.Serializable;

public class AcceptPageRequest extends AmazonWebServiceRequest implements Serializable {
    private String acceptCode;
    private String arn;
    private String deviceArn;
    private String engagementArn;
    /**
     * Stored as a String even when set from the enum, so any value can be held, including one
     * ReceiptType does not define.
     */
    private String receiptType;

    public String getArn() {
        return this.arn;
    }

    public void setArn(String arn) {
        this.arn = arn;
    }

    public AcceptPageRequest withArn(String arn) {
        this.arn = arn;
        return this;
    }

    public String getEngagementArn() {
        return this.engagementArn;
    }

    public void setEngagementArn(String engagementArn) {
        this.engagementArn = engagementArn;
    }

    public AcceptPageRequest withEngagementArn(String engagementArn) {
        this.engagementArn = engagementArn;
        return this;
    }

    public String getDeviceArn() {
        return this.deviceArn;
    }

    public void setDeviceArn(String deviceArn) {
        this.deviceArn = deviceArn;
    }

    public AcceptPageRequest withDeviceArn(String deviceArn) {
        this.deviceArn = deviceArn;
        return this;
    }

    public String getAcceptCode() {
        return this.acceptCode;
    }

    public void setAcceptCode(String acceptCode) {
        this.acceptCode = acceptCode;
    }

    public AcceptPageRequest withAcceptCode(String acceptCode) {
        this.acceptCode = acceptCode;
        return this;
    }

    public String getReceiptType() {
        return this.receiptType;
    }

    public void setReceiptType(String receiptType) {
        this.receiptType = receiptType;
    }

    public AcceptPageRequest withReceiptType(String receiptType) {
        this.receiptType = receiptType;
        return this;
    }

    /**
     * Converts the enum with toString before storing; passing null throws NullPointerException
     * instead of clearing the field, which only the String overload can do.
     */
    public void setReceiptType(ReceiptType receiptType) {
        this.receiptType = receiptType.toString();
    }

    public AcceptPageRequest withReceiptType(ReceiptType receiptType) {
        this.receiptType = receiptType.toString();
        return this;
    }

    /**
     * Lists fields in the order arn, engagementArn, deviceArn, acceptCode, receiptType, which
     * differs from declaration order, and skips nulls; every entry but receiptType ends with a
     * comma, so with only arn set to a the result is {arn: a,}.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        if (getArn() != null) {
            sb.append("arn: " + getArn() + ",");
        }
        if (getEngagementArn() != null) {
            sb.append("engagementArn: " + getEngagementArn() + ",");
        }
        if (getDeviceArn() != null) {
            sb.append("deviceArn: " + getDeviceArn() + ",");
        }
        if (getAcceptCode() != null) {
            sb.append("acceptCode: " + getAcceptCode() + ",");
        }
        if (getReceiptType() != null) {
            sb.append("receiptType: " + getReceiptType());
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * Folds each field's hash into a running value multiplied by 31, with null counted as 0; when
     * all five are null the result is 31 to the fifth power, 28629151. Objects that equals treats
     * as equal get equal hashes, because both methods read the same getters.
     */
    public int hashCode() {
        int hashCode = 1 * 31;
        int result = ((((((((hashCode + (getArn() == null ? 0 : getArn().hashCode())) * 31) + (getEngagementArn() == null ? 0 : getEngagementArn().hashCode())) * 31) + (getDeviceArn() == null ? 0 : getDeviceArn().hashCode())) * 31) + (getAcceptCode() == null ? 0 : getAcceptCode().hashCode())) * 31) + (getReceiptType() != null ? getReceiptType().hashCode() : 0);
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
        if (!(obj instanceof AcceptPageRequest)) {
            return false;
        }
        AcceptPageRequest other = (AcceptPageRequest) obj;
        // The XOR rejects the case where exactly one side is null; the following check compares
        // values only when both are set, and this pair repeats for each field.
        if ((other.getArn() == null) ^ (getArn() == null)) {
            return false;
        }
        if (other.getArn() != null && !other.getArn().equals(getArn())) {
            return false;
        }
        if ((other.getEngagementArn() == null) ^ (getEngagementArn() == null)) {
            return false;
        }
        if (other.getEngagementArn() != null && !other.getEngagementArn().equals(getEngagementArn())) {
            return false;
        }
        if ((other.getDeviceArn() == null) ^ (getDeviceArn() == null)) {
            return false;
        }
        if (other.getDeviceArn() != null && !other.getDeviceArn().equals(getDeviceArn())) {
            return false;
        }
        if ((other.getAcceptCode() == null) ^ (getAcceptCode() == null)) {
            return false;
        }
        if (other.getAcceptCode() != null && !other.getAcceptCode().equals(getAcceptCode())) {
            return false;
        }
        if ((other.getReceiptType() == null) ^ (getReceiptType() == null)) {
            return false;
        }
        // The last field sets equal instead of returning, with the same outcome; state inherited
        // from AmazonWebServiceRequest is not compared.
        if (other.getReceiptType() != null && !other.getReceiptType().equals(getReceiptType())) {
            equal = false;
        }
        return equal;
    }
}
