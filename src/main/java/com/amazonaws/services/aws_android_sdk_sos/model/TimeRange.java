/*
 * A pair of Date values marking the start and end of a span. No check ties them together, so
 * toTime may come before fromTime or either may be null.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import java.io.Serializable;
import java.util.Date;

public class TimeRange implements Serializable {
    private Date fromTime;
    private Date toTime;

    public Date getFromTime() {
        return this.fromTime;
    }

    /**
     * Stores the caller's Date object, not a copy, so changing that Date later moves this range
     * too.
     */
    public void setFromTime(Date fromTime) {
        this.fromTime = fromTime;
    }

    public TimeRange withFromTime(Date fromTime) {
        this.fromTime = fromTime;
        return this;
    }

    public Date getToTime() {
        return this.toTime;
    }

    public void setToTime(Date toTime) {
        this.toTime = toTime;
    }

    public TimeRange withToTime(Date toTime) {
        this.toTime = toTime;
        return this;
    }

    /**
     * Dates print through Date.toString, so the text depends on the default time zone. The comma
     * after fromTime stays even when toTime is null.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        if (getFromTime() != null) {
            sb.append("fromTime: " + getFromTime() + ",");
        }
        if (getToTime() != null) {
            sb.append("toTime: " + getToTime());
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * Date.hashCode is derived from its millisecond time. Two ranges with the same instants hash
     * alike however the Date objects were made.
     */
    public int hashCode() {
        final int prime = 31;
        int hashCode = 1;

        hashCode = prime * hashCode + (getFromTime() == null ? 0 : getFromTime().hashCode());
        hashCode = prime * hashCode + (getToTime() == null ? 0 : getToTime().hashCode());

        return hashCode;
    }

    /**
     * Date equality compares millisecond values. Two ranges match when both ends are the same
     * instants or both ends are null on each side.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof TimeRange)) {
            return false;
        }
        TimeRange other = (TimeRange) obj;
        if ((other.getFromTime() == null) ^ (getFromTime() == null)) {
            return false;
        }
        if (other.getFromTime() != null && !other.getFromTime().equals(getFromTime())) {
            return false;
        }
        if ((other.getToTime() == null) ^ (getToTime() == null)) {
            return false;
        }
        if (other.getToTime() != null && !other.getToTime().equals(getToTime())) {
            return false;
        }
        return true;
    }
}
