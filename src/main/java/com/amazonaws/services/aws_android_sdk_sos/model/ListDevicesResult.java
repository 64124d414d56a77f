/*
 * Bundles one page of Device values with a nextToken. The list is replaced by copying a Collection
 * into a new ArrayList or extended by the varargs with-method, and getDevices hands out that list
 * directly. Equality and hashing follow List rules, so element order matters.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListDevicesResult implements Serializable {
    private String nextToken;
    private List<Device> devices;

    public String getNextToken() {
        return this.nextToken;
    }

    public void setNextToken(String nextToken) {
        this.nextToken = nextToken;
    }

    public ListDevicesResult withNextToken(String nextToken) {
        this.nextToken = nextToken;
        return this;
    }

    public List<Device> getDevices() {
        return this.devices;
    }

    /**
     * Copying means the result never shares the caller's collection. Passing null leaves the
     * result with no list, which toString then omits.
     */
    public void setDevices(Collection<Device> devices) {
        if (devices == null) {
            this.devices = null;
        } else {
            this.devices = new ArrayList<Device>(devices);
        }
    }

    /**
     * Adds to the existing list instead of replacing it, so two calls with one device each leave
     * two devices. If no list exists yet, one is made sized to the array.
     */
    public ListDevicesResult withDevices(Device... devices) {
        if (getDevices() == null) {
            this.devices = new ArrayList<Device>(devices.length);
        }
        for (Device value : devices) {
            this.devices.add(value);
        }
        return this;
    }

    public ListDevicesResult withDevices(Collection<Device> devices) {
        setDevices(devices);
        return this;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        if (getNextToken() != null) {
            sb.append("nextToken: " + getNextToken() + ",");
        }
        if (getDevices() != null) {
            sb.append("devices: " + getDevices());
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * A null list adds 0 but an empty one adds 1. So a result holding only an empty device list
     * hashes to 962 rather than 961.
     */
    public int hashCode() {
        final int prime = 31;
        int hashCode = 1;

        hashCode = prime * hashCode + (getNextToken() == null ? 0 : getNextToken().hashCode());
        hashCode = prime * hashCode + (getDevices() == null ? 0 : getDevices().hashCode());

        return hashCode;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ListDevicesResult)) {
            return false;
        }
        ListDevicesResult other = (ListDevicesResult) obj;
        if ((other.getNextToken() == null) ^ (getNextToken() == null)) {
            return false;
        }
        if (other.getNextToken() != null && !other.getNextToken().equals(getNextToken())) {
            return false;
        }
        if ((other.getDevices() == null) ^ (getDevices() == null)) {
            return false;
        }
        if (other.getDevices() != null && !other.getDevices().equals(getDevices())) {
            return false;
        }
        return true;
    }
}
