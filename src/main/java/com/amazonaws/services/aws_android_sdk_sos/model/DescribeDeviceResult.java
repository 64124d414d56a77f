/*
 * Carries the fields returned for one device: five strings and a boxed version number, each set
 * through a plain setter or a with-method that returns this for chaining. Values are stored as
 * given, with no validation or copying. toString, hashCode and equals derive only from these
 * fields in one fixed order, so two results built from the same values are equal and share a hash.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import java.io.Serializable;

public class DescribeDeviceResult implements Serializable {
    private String arn;
    private String name;
    private String type;
    private String deliveryAddress;
    private String status;
    /**
     * Boxed so a missing value is null; null hashes as 0 and is left out of toString.
     */
    private Integer versionNumber;

    public String getArn() {
        return this.arn;
    }

    public void setArn(String arn) {
        this.arn = arn;
    }

    public DescribeDeviceResult withArn(String arn) {
        this.arn = arn;
        return this;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DescribeDeviceResult withName(String name) {
        this.name = name;
        return this;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DescribeDeviceResult withType(String type) {
        this.type = type;
        return this;
    }

    public String getDeliveryAddress() {
        return this.deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public DescribeDeviceResult withDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
        return this;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DescribeDeviceResult withStatus(String status) {
        this.status = status;
        return this;
    }

    public Integer getVersionNumber() {
        return this.versionNumber;
    }

    public void setVersionNumber(Integer versionNumber) {
        this.versionNumber = versionNumber;
    }

    public DescribeDeviceResult withVersionNumber(Integer versionNumber) {
        this.versionNumber = versionNumber;
        return this;
    }

    /**
     * Builds {...} from the non-null fields in declaration order, and the comma after each field
     * except versionNumber remains even when nothing follows. Only arn "d" gives {arn: d,}, while
     * only versionNumber 2 gives {versionNumber: 2}.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        if (getArn() != null) {
            sb.append("arn: " + getArn() + ",");
        }
        if (getName() != null) {
            sb.append("name: " + getName() + ",");
        }
        if (getType() != null) {
            sb.append("type: " + getType() + ",");
        }
        if (getDeliveryAddress() != null) {
            sb.append("deliveryAddress: " + getDeliveryAddress() + ",");
        }
        if (getStatus() != null) {
            sb.append("status: " + getStatus() + ",");
        }
        if (getVersionNumber() != null) {
            sb.append("versionNumber: " + getVersionNumber());
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * All fields null gives 31 to the sixth power, 887503681, since each null adds 0 after the
     * multiply by 31. A field's position sets its weight, so reordering these lines changes every
     * hash.
     */
    public int hashCode() {
        final int prime = 31;
        int hashCode = 1;

        hashCode = prime * hashCode + (getArn() == null ? 0 : getArn().hashCode());
        hashCode = prime * hashCode + (getName() == null ? 0 : getName().hashCode());
        hashCode = prime * hashCode + (getType() == null ? 0 : getType().hashCode());
        hashCode = prime * hashCode + (getDeliveryAddress() == null ? 0 : getDeliveryAddress().hashCode());
        hashCode = prime * hashCode + (getStatus() == null ? 0 : getStatus().hashCode());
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
        // The instanceof check admits subclasses but rejects DescribeDeviceInternalResult, even
        // when every field matches.
        if (!(obj instanceof DescribeDeviceResult)) {
            return false;
        }
        DescribeDeviceResult other = (DescribeDeviceResult) obj;
        // A one-sided null must be rejected first because the following equals check runs only
        // when the other object's value is non-null. Otherwise a null there against a set value
        // here would slip through as equal.
        if ((other.getArn() == null) ^ (getArn() == null)) {
            return false;
        }
        if (other.getArn() != null && !other.getArn().equals(getArn())) {
            return false;
        }
        if ((other.getName() == null) ^ (getName() == null)) {
            return false;
        }
        if (other.getName() != null && !other.getName().equals(getName())) {
            return false;
        }
        if ((other.getType() == null) ^ (getType() == null)) {
            return false;
        }
        if (other.getType() != null && !other.getType().equals(getType())) {
            return false;
        }
        if ((other.getDeliveryAddress() == null) ^ (getDeliveryAddress() == null)) {
            return false;
        }
        if (other.getDeliveryAddress() != null && !other.getDeliveryAddress().equals(getDeliveryAddress())) {
            return false;
        }
        if ((other.getStatus() == null) ^ (getStatus() == null)) {
            return false;
        }
        if (other.getStatus() != null && !other.getStatus().equals(getStatus())) {
            return false;
        }
        if ((other.getVersionNumber() == null) ^ (getVersionNumber() == null)) {
            return false;
        }
        if (other.getVersionNumber() != null && !other.getVersionNumber().equals(getVersionNumber())) {
            return false;
        }
        return true;
    }
}
