/*
 * Carries the details of one tenant: arn, name, idp, a map of encryption key ARNs, a list of
 * regions, two role ARNs, a two-factor flag, a nextToken string and a version number. Like the
 * other model classes, it is a mutable bean with a getter, a setter and a chaining with-method for
 * each field. toString, hashCode and equals walk all ten fields in declaration order through the
 * getters and treat null as absent.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class DescribeTenantResult implements Serializable {
    private String arn;
    private String name;
    private String idp;
    /**
     * Stored as given: both the setter and the with-method keep the caller's map object, so later
     * changes to that map show up here and in hashCode and equals. Regions are different, because
     * their setter copies the collection.
     */
    private Map<String, String> encryptionKeyArnMap;
    /**
     * Either null or an ArrayList built by setRegions or withRegions; the varargs withRegions
     * appends to it rather than replacing it.
     */
    private List<String> regions;
    private String vendorCallbackAssumeRoleArn;
    private String deviceMonitorAssumeRoleArn;
    /**
     * Boxed, so it has three states. Null means never set and is left out of toString, while false
     * is printed, hashed and compared as a real value.
     */
    private Boolean disableTwoFactorsDeviceValidation;
    private String nextToken;
    private Integer versionNumber;

    public String getArn() {
        return this.arn;
    }

    public void setArn(String arn) {
        this.arn = arn;
    }

    public DescribeTenantResult withArn(String arn) {
        this.arn = arn;
        return this;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DescribeTenantResult withName(String name) {
        this.name = name;
        return this;
    }

    public String getIdp() {
        return this.idp;
    }

    public void setIdp(String idp) {
        this.idp = idp;
    }

    public DescribeTenantResult withIdp(String idp) {
        this.idp = idp;
        return this;
    }

    public Map<String, String> getEncryptionKeyArnMap() {
        return this.encryptionKeyArnMap;
    }

    public void setEncryptionKeyArnMap(Map<String, String> encryptionKeyArnMap) {
        this.encryptionKeyArnMap = encryptionKeyArnMap;
    }

    public DescribeTenantResult withEncryptionKeyArnMap(Map<String, String> encryptionKeyArnMap) {
        this.encryptionKeyArnMap = encryptionKeyArnMap;
        return this;
    }

    public List<String> getRegions() {
        return this.regions;
    }

    /**
     * Copies into a new ArrayList, so the caller's collection and this object do not share
     * storage. Null sets the field to null, and an empty collection gives an empty list that
     * prints as regions: [].
     */
    public void setRegions(Collection<String> regions) {
        if (regions == null) {
            this.regions = null;
        } else {
            this.regions = new ArrayList<String>(regions);
        }
    }

    /**
     * Adds each argument to the existing list and creates one, sized to the argument count, only
     * when none is present. For example, withRegions("a") then withRegions("b", "c") yields [a, b,
     * c]. To replace the list, use setRegions or the Collection overload.
     */
    public DescribeTenantResult withRegions(String... regions) {
        if (getRegions() == null) {
            this.regions = new ArrayList<String>(regions.length);
        }
        for (String value : regions) {
            this.regions.add(value);
        }
        return this;
    }

    /**
     * Delegates to setRegions, so unlike the varargs overload it replaces any existing list with a
     * copy.
     */
    public DescribeTenantResult withRegions(Collection<String> regions) {
        setRegions(regions);
        return this;
    }

    public String getVendorCallbackAssumeRoleArn() {
        return this.vendorCallbackAssumeRoleArn;
    }

    public void setVendorCallbackAssumeRoleArn(String vendorCallbackAssumeRoleArn) {
        this.vendorCallbackAssumeRoleArn = vendorCallbackAssumeRoleArn;
    }

    public DescribeTenantResult withVendorCallbackAssumeRoleArn(String vendorCallbackAssumeRoleArn) {
        this.vendorCallbackAssumeRoleArn = vendorCallbackAssumeRoleArn;
        return this;
    }

    public String getDeviceMonitorAssumeRoleArn() {
        return this.deviceMonitorAssumeRoleArn;
    }

    public void setDeviceMonitorAssumeRoleArn(String deviceMonitorAssumeRoleArn) {
        this.deviceMonitorAssumeRoleArn = deviceMonitorAssumeRoleArn;
    }

    public DescribeTenantResult withDeviceMonitorAssumeRoleArn(String deviceMonitorAssumeRoleArn) {
        this.deviceMonitorAssumeRoleArn = deviceMonitorAssumeRoleArn;
        return this;
    }

    public Boolean getDisableTwoFactorsDeviceValidation() {
        return this.disableTwoFactorsDeviceValidation;
    }

    public void setDisableTwoFactorsDeviceValidation(Boolean disableTwoFactorsDeviceValidation) {
        this.disableTwoFactorsDeviceValidation = disableTwoFactorsDeviceValidation;
    }

    public DescribeTenantResult withDisableTwoFactorsDeviceValidation(Boolean disableTwoFactorsDeviceValidation) {
        this.disableTwoFactorsDeviceValidation = disableTwoFactorsDeviceValidation;
        return this;
    }

    public String getNextToken() {
        return this.nextToken;
    }

    public void setNextToken(String nextToken) {
        this.nextToken = nextToken;
    }

    public DescribeTenantResult withNextToken(String nextToken) {
        this.nextToken = nextToken;
        return this;
    }

    public Integer getVersionNumber() {
        return this.versionNumber;
    }

    public void setVersionNumber(Integer versionNumber) {
        this.versionNumber = versionNumber;
    }

    public DescribeTenantResult withVersionNumber(Integer versionNumber) {
        this.versionNumber = versionNumber;
        return this;
    }

    /**
     * Emits non-null fields in declaration order as name: value plus a comma, except
     * versionNumber, which has no comma. The map and the list print through their own toString,
     * e.g. {arn: t,regions: [a, b],versionNumber: 2}.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        if (getArn() != null) {
            sb.append("arn: " + getArn() + ",");
        }
        if (getName() != null) {
            sb.append("name: " + getName() + ",");
        }
        if (getIdp() != null) {
            sb.append("idp: " + getIdp() + ",");
        }
        if (getEncryptionKeyArnMap() != null) {
            sb.append("encryptionKeyArnMap: " + getEncryptionKeyArnMap() + ",");
        }
        if (getRegions() != null) {
            sb.append("regions: " + getRegions() + ",");
        }
        if (getVendorCallbackAssumeRoleArn() != null) {
            sb.append("vendorCallbackAssumeRoleArn: " + getVendorCallbackAssumeRoleArn() + ",");
        }
        if (getDeviceMonitorAssumeRoleArn() != null) {
            sb.append("deviceMonitorAssumeRoleArn: " + getDeviceMonitorAssumeRoleArn() + ",");
        }
        if (getDisableTwoFactorsDeviceValidation() != null) {
            sb.append("disableTwoFactorsDeviceValidation: " + getDisableTwoFactorsDeviceValidation() + ",");
        }
        if (getNextToken() != null) {
            sb.append("nextToken: " + getNextToken() + ",");
        }
        if (getVersionNumber() != null) {
            sb.append("versionNumber: " + getVersionNumber());
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * Combines ten field hashes with the 31-multiplier scheme, using 0 for null. List and Map hash
     * by content, so two results that hold equal regions and maps in separate collection objects
     * still hash alike; int overflow wraps silently.
     */
    public int hashCode() {
        final int prime = 31;
        int hashCode = 1;

        hashCode = prime * hashCode + (getArn() == null ? 0 : getArn().hashCode());
        hashCode = prime * hashCode + (getName() == null ? 0 : getName().hashCode());
        hashCode = prime * hashCode + (getIdp() == null ? 0 : getIdp().hashCode());
        hashCode = prime * hashCode + (getEncryptionKeyArnMap() == null ? 0 : getEncryptionKeyArnMap().hashCode());
        hashCode = prime * hashCode + (getRegions() == null ? 0 : getRegions().hashCode());
        hashCode = prime * hashCode + (getVendorCallbackAssumeRoleArn() == null ? 0 : getVendorCallbackAssumeRoleArn().hashCode());
        hashCode = prime * hashCode + (getDeviceMonitorAssumeRoleArn() == null ? 0 : getDeviceMonitorAssumeRoleArn().hashCode());
        hashCode = prime * hashCode + (getDisableTwoFactorsDeviceValidation() == null ? 0 : getDisableTwoFactorsDeviceValidation().hashCode());
        hashCode = prime * hashCode + (getNextToken() == null ? 0 : getNextToken().hashCode());
        hashCode = prime * hashCode + (getVersionNumber() == null ? 0 : getVersionNumber().hashCode());

        return hashCode;
    }

    /**
     * Compares all ten fields in the same order hashCode uses. List.equals is order-sensitive, so
     * regions [a, b] and [b, a] make two results unequal, while Map.equals ignores entry order.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof DescribeTenantResult)) {
            return false;
        }
        DescribeTenantResult other = (DescribeTenantResult) obj;
        // The XOR is true only when exactly one side is null, which rules out that mismatch before
        // the next check calls equals on a non-null value.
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
        if ((other.getIdp() == null) ^ (getIdp() == null)) {
            return false;
        }
        if (other.getIdp() != null && !other.getIdp().equals(getIdp())) {
            return false;
        }
        if ((other.getEncryptionKeyArnMap() == null) ^ (getEncryptionKeyArnMap() == null)) {
            return false;
        }
        if (other.getEncryptionKeyArnMap() != null && !other.getEncryptionKeyArnMap().equals(getEncryptionKeyArnMap())) {
            return false;
        }
        if ((other.getRegions() == null) ^ (getRegions() == null)) {
            return false;
        }
        if (other.getRegions() != null && !other.getRegions().equals(getRegions())) {
            return false;
        }
        if ((other.getVendorCallbackAssumeRoleArn() == null) ^ (getVendorCallbackAssumeRoleArn() == null)) {
            return false;
        }
        if (other.getVendorCallbackAssumeRoleArn() != null && !other.getVendorCallbackAssumeRoleArn().equals(getVendorCallbackAssumeRoleArn())) {
            return false;
        }
        if ((other.getDeviceMonitorAssumeRoleArn() == null) ^ (getDeviceMonitorAssumeRoleArn() == null)) {
            return false;
        }
        if (other.getDeviceMonitorAssumeRoleArn() != null && !other.getDeviceMonitorAssumeRoleArn().equals(getDeviceMonitorAssumeRoleArn())) {
            return false;
        }
        if ((other.getDisableTwoFactorsDeviceValidation() == null) ^ (getDisableTwoFactorsDeviceValidation() == null)) {
            return false;
        }
        if (other.getDisableTwoFactorsDeviceValidation() != null && !other.getDisableTwoFactorsDeviceValidation().equals(getDisableTwoFactorsDeviceValidation())) {
            return false;
        }
        if ((other.getNextToken() == null) ^ (getNextToken() == null)) {
            return false;
        }
        if (other.getNextToken() != null && !other.getNextToken().equals(getNextToken())) {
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
