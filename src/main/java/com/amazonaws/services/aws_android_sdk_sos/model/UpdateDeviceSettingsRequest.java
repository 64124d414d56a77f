/*
 * Request for updating device settings, holding an arn, a string-to-string settings map and a
 * version number. Each field has a getter, a setter and a fluent with-method that sets it and
 * returns this for chaining. toString, hashCode and equals all read the three fields through the
 * getters and treat them alike, so two requests with the same values compare equal and hash the
 * same.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import com.amazonaws.AmazonWebServiceRequest;

import java.io.Serializable;
import java.util.Map;

public class UpdateDeviceSettingsRequest extends AmazonWebServiceRequest implements Serializable {
    private String arn;
    private Map<String, String> deviceSettings;
    private Integer versionNumber;

    public String getArn() {
        return this.arn;
    }

    public void setArn(String arn) {
        this.arn = arn;
    }

    public UpdateDeviceSettingsRequest withArn(String arn) {
        this.arn = arn;
        return this;
    }

    public Map<String, String> getDeviceSettings() {
        return this.deviceSettings;
    }

    /**
     * The map is stored as given, not copied, so later changes the caller makes to it show up in
     * this request.
     */
    public void setDeviceSettings(Map<String, String> deviceSettings) {
        this.deviceSettings = deviceSettings;
    }

    public UpdateDeviceSettingsRequest withDeviceSettings(Map<String, String> deviceSettings) {
        this.deviceSettings = deviceSettings;
        return this;
    }

    public Integer getVersionNumber() {
        return this.versionNumber;
    }

    public void setVersionNumber(Integer versionNumber) {
        this.versionNumber = versionNumber;
    }

    public UpdateDeviceSettingsRequest withVersionNumber(Integer versionNumber) {
        this.versionNumber = versionNumber;
        return this;
    }

    /**
     * Only non-null fields are printed, and a comma follows arn and deviceSettings but not
     * versionNumber, so a request with just an arn prints as "{arn: x,}".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        if (getArn() != null) {
            sb.append("arn: " + getArn() + ",");
        }
        if (getDeviceSettings() != null) {
            sb.append("deviceSettings: " + getDeviceSettings() + ",");
        }
        if (getVersionNumber() != null) {
            sb.append("versionNumber: " + getVersionNumber());
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * Null fields add 0, so with all three null the result is 31*(31*(31*1)) = 29791; setting only
     * versionNumber to 5 gives 31*961 + 5 = 29796.
     */
    public int hashCode() {
        final int prime = 31;
        int hashCode = 1;

        hashCode = prime * hashCode + (getArn() == null ? 0 : getArn().hashCode());
        hashCode = prime * hashCode + (getDeviceSettings() == null ? 0 : getDeviceSettings().hashCode());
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
        if (!(obj instanceof UpdateDeviceSettingsRequest)) {
            return false;
        }
        UpdateDeviceSettingsRequest other = (UpdateDeviceSettingsRequest) obj;
        // The XOR is true when exactly one side is null, which settles a mismatch before equals is
        // called on a non-null value.
        if ((other.getArn() == null) ^ (getArn() == null)) {
            return false;
        }
        if (other.getArn() != null && !other.getArn().equals(getArn())) {
            return false;
        }
        if ((other.getDeviceSettings() == null) ^ (getDeviceSettings() == null)) {
            return false;
        }
        // Map equality compares entries, regardless of map type or iteration order.
        if (other.getDeviceSettings() != null && !other.getDeviceSettings().equals(getDeviceSettings())) {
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
