/*
 * Pairs a minute offset with a list of device strings. The offset is stored as given, while the
 * list is copied when set from a collection and appended to when extended through varargs.
 * toString, hashCode and equals cover both fields, so item equality depends on the list's contents
 * and their order.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TimelineItem implements Serializable {
    private Integer timeOffsetInMin;
    private List<String> devicesList;

    public Integer getTimeOffsetInMin() {
        return this.timeOffsetInMin;
    }

    public void setTimeOffsetInMin(Integer timeOffsetInMin) {
        this.timeOffsetInMin = timeOffsetInMin;
    }

    public TimelineItem withTimeOffsetInMin(Integer timeOffsetInMin) {
        this.timeOffsetInMin = timeOffsetInMin;
        return this;
    }

    public List<String> getDevicesList() {
        return this.devicesList;
    }

    /**
     * Copies into a new ArrayList, so the stored list is separate from the caller's collection.
     * This replaces any earlier list; null clears it.
     */
    public void setDevicesList(Collection<String> devicesList) {
        if (devicesList == null) {
            this.devicesList = null;
        } else {
            this.devicesList = new ArrayList<String>(devicesList);
        }
    }

    /**
     * Adds to the current list rather than replacing it. An item that already holds [d1] becomes
     * [d1, d2] after withDevicesList("d2"). A new list is made only when the field is null, so
     * even a call with no arguments leaves a non-null empty list.
     */
    public TimelineItem withDevicesList(String... devicesList) {
        if (getDevicesList() == null) {
            this.devicesList = new ArrayList<String>(devicesList.length);
        }
        for (String value : devicesList) {
            this.devicesList.add(value);
        }
        return this;
    }

    /**
     * Goes through setDevicesList, so, unlike the varargs form, it discards any earlier entries.
     */
    public TimelineItem withDevicesList(Collection<String> devicesList) {
        setDevicesList(devicesList);
        return this;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        if (getTimeOffsetInMin() != null) {
            sb.append("timeOffsetInMin: " + getTimeOffsetInMin() + ",");
        }
        if (getDevicesList() != null) {
            sb.append("devicesList: " + getDevicesList());
        }
        sb.append("}");
        return sb.toString();
    }

    public int hashCode() {
        final int prime = 31;
        int hashCode = 1;

        hashCode = prime * hashCode + (getTimeOffsetInMin() == null ? 0 : getTimeOffsetInMin().hashCode());
        hashCode = prime * hashCode + (getDevicesList() == null ? 0 : getDevicesList().hashCode());

        return hashCode;
    }

    /**
     * List equality is ordered. [d1, d2] and [d2, d1] are different items even with the same
     * offset.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof TimelineItem)) {
            return false;
        }
        TimelineItem other = (TimelineItem) obj;
        if ((other.getTimeOffsetInMin() == null) ^ (getTimeOffsetInMin() == null)) {
            return false;
        }
        if (other.getTimeOffsetInMin() != null && !other.getTimeOffsetInMin().equals(getTimeOffsetInMin())) {
            return false;
        }
        if ((other.getDevicesList() == null) ^ (getDevicesList() == null)) {
            return false;
        }
        if (other.getDevicesList() != null && !other.getDevicesList().equals(getDevicesList())) {
            return false;
        }
        return true;
    }
}
