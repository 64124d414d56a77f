/*
 * Holds one receipt: a device arn, a receipt type kept as a plain String and a Date receipt time.
 * It has chained with-setters and value-based toString, hashCode and equals. The type is not
 * checked against ReceiptType, so any string, including null, is stored as given.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import java.io.Serializable;
import java.util.Date;

public class Receipt implements Serializable {
    private String deviceArn;
    /**
     * Stored as a String. ReceiptType.fromValue can turn the values DELIVERY or READ into the enum
     * and throws for anything else.
     */
    private String receiptType;
    private Date receiptTime;

    public String getDeviceArn() {
        return this.deviceArn;
    }

    public void setDeviceArn(String deviceArn) {
        this.deviceArn = deviceArn;
    }

    public Receipt withDeviceArn(String deviceArn) {
        this.deviceArn = deviceArn;
        return this;
    }

    public String getReceiptType() {
        return this.receiptType;
    }

    public void setReceiptType(String receiptType) {
        this.receiptType = receiptType;
    }

    public Receipt withReceiptType(String receiptType) {
        this.receiptType = receiptType;
        return this;
    }

    public Date getReceiptTime() {
        return this.receiptTime;
    }

    /**
     * Keeps the passed Date object itself, so mutating it afterward changes this receipt's equals
     * and hashCode results.
     */
    public void setReceiptTime(Date receiptTime) {
        this.receiptTime = receiptTime;
    }

    public Receipt withReceiptTime(Date receiptTime) {
        this.receiptTime = receiptTime;
        return this;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        if (getDeviceArn() != null) {
            sb.append("deviceArn: " + getDeviceArn() + ",");
        }
        if (getReceiptType() != null) {
            sb.append("receiptType: " + getReceiptType() + ",");
        }
        if (getReceiptTime() != null) {
            // This is the last entry, so no comma follows it; with all fields set the output reads
            // {deviceArn: d,receiptType: t,receiptTime: <date>}.
            sb.append("receiptTime: " + getReceiptTime());
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * With every field null the result is 31*(31*(31*1+0)+0)+0 = 29791. Each non-null field adds
     * its own hash before the next multiply.
     */
    public int hashCode() {
        final int prime = 31;
        int hashCode = 1;

        hashCode = prime * hashCode + (getDeviceArn() == null ? 0 : getDeviceArn().hashCode());
        hashCode = prime * hashCode + (getReceiptType() == null ? 0 : getReceiptType().hashCode());
        hashCode = prime * hashCode + (getReceiptTime() == null ? 0 : getReceiptTime().hashCode());

        return hashCode;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Receipt)) {
            return false;
        }
        Receipt other = (Receipt) obj;
        // Rejects the pair when exactly one deviceArn is null. Both sides null counts as a match.
        if ((other.getDeviceArn() == null) ^ (getDeviceArn() == null)) {
            return false;
        }
        if (other.getDeviceArn() != null && !other.getDeviceArn().equals(getDeviceArn())) {
            return false;
        }
        if ((other.getReceiptType() == null) ^ (getReceiptType() == null)) {
            return false;
        }
        if (other.getReceiptType() != null && !other.getReceiptType().equals(getReceiptType())) {
            return false;
        }
        if ((other.getReceiptTime() == null) ^ (getReceiptTime() == null)) {
            return false;
        }
        if (other.getReceiptTime() != null && !other.getReceiptTime().equals(getReceiptTime())) {
            return false;
        }
        return true;
    }
}
