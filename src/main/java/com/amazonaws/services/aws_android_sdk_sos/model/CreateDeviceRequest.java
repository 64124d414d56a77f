/*
 * A mutable request object with four string fields, each with a getter, a setter and a chaining
 * with-method that returns this. The type can also be given as a DeviceType, which is stored as
 * its toString() text. As a result, the field, printing, hashing and equality all deal only in
 * strings.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import com.amazonaws.AmazonWebServiceRequest;

import java.io.Serializable;

/**
 * Inherited AmazonWebServiceRequest state is not read by equals or hashCode, so two requests that
 * differ only there compare equal.
 */
public class CreateDeviceRequest extends AmazonWebServiceRequest implements Serializable {
    private String contactArn;
    private String name;
    private String type;
    private String deliveryAddress;

    public String getContactArn() {
        return this.contactArn;
    }

    public void setContactArn(String contactArn) {
        this.contactArn = contactArn;
    }

    public CreateDeviceRequest withContactArn(String contactArn) {
        this.contactArn = contactArn;
        return this;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CreateDeviceRequest withName(String name) {
        this.name = name;
        return this;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public CreateDeviceRequest withType(String type) {
        this.type = type;
        return this;
    }

    /**
     * The enum is turned into its toString() text at once. A null DeviceType throws
     * NullPointerException here, whereas the String overload accepts null.
     */
    public void setType(DeviceType type) {
        this.type = type.toString();
    }

    /**
     * Same conversion as setType(DeviceType), so withType(X) and withType(X.toString()) give equal
     * requests.
     */
    public CreateDeviceRequest withType(DeviceType type) {
        this.type = type.toString();
        return this;
    }

    public String getDeliveryAddress() {
        return this.deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public CreateDeviceRequest withDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
        return this;
    }

    /**
     * Only non-null fields are printed, and each one except deliveryAddress is followed by a
     * comma. With only contactArn "c" and deliveryAddress "d" set, the result is "{contactArn:
     * c,deliveryAddress: d}".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        if (getContactArn() != null) {
            sb.append("contactArn: " + getContactArn() + ",");
        }
        if (getName() != null) {
            sb.append("name: " + getName() + ",");
        }
        if (getType() != null) {
            sb.append("type: " + getType() + ",");
        }
        if (getDeliveryAddress() != null) {
            sb.append("deliveryAddress: " + getDeliveryAddress());
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * Folds each field's hash into a running value multiplied by 31, counting null as 0. An
     * all-null request hashes to 31^4 = 923521.
     */
    public int hashCode() {
        final int prime = 31;
        int hashCode = 1;

        hashCode = prime * hashCode + (getContactArn() == null ? 0 : getContactArn().hashCode());
        hashCode = prime * hashCode + (getName() == null ? 0 : getName().hashCode());
        hashCode = prime * hashCode + (getType() == null ? 0 : getType().hashCode());
        hashCode = prime * hashCode + (getDeliveryAddress() == null ? 0 : getDeliveryAddress().hashCode());

        return hashCode;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The check uses instanceof, so a subclass instance can equal this request when the four
        // fields match.
        if (!(obj instanceof CreateDeviceRequest)) {
            return false;
        }
        CreateDeviceRequest other = (CreateDeviceRequest) obj;
        // The XOR is true when exactly one side is null, which rejects the pair before the value
        // check. Two nulls count as equal.
        if ((other.getContactArn() == null) ^ (getContactArn() == null)) {
            return false;
        }
        if (other.getContactArn() != null && !other.getContactArn().equals(getContactArn())) {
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
        return true;
    }
}
