/*
 * Describes a tenant to create: a name, an idp, a map from string keys to encryption key ARNs, a
 * list of regions, two role ARNs and a Boolean flag for disabling two-factor device validation.
 * Every field is optional and nullable and is set through a plain setter or a with-method that
 * returns this for chaining. The regions list and the key map are handled differently: regions are
 * copied when set, while the map is stored as given and shared with the caller. toString, hashCode
 * and equals walk all seven fields in declaration order and treat null as absent.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import com.amazonaws.AmazonWebServiceRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class CreateTenantRequest extends AmazonWebServiceRequest implements Serializable {
    private String name;
    private String idp;
    /**
     * Stored by reference in both setEncryptionKeyArnMap and withEncryptionKeyArnMap, so entries
     * the caller adds or removes afterwards show up in this request, its toString, its hashCode
     * and equals.
     */
    private Map<String, String> encryptionKeyArnMap;
    /**
     * Null means no regions were given; when set, it is always an ArrayList created by this class.
     */
    private List<String> regions;
    private String vendorCallbackAssumeRoleArn;
    private String deviceMonitorAssumeRoleArn;
    /**
     * Boxed so that three states exist: null (not specified, left out of toString and hashed as
     * 0), true and false.
     */
    private Boolean disableTwoFactorsDeviceValidation;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CreateTenantRequest withName(String name) {
        this.name = name;
        return this;
    }

    public String getIdp() {
        return this.idp;
    }

    public void setIdp(String idp) {
        this.idp = idp;
    }

    public CreateTenantRequest withIdp(String idp) {
        this.idp = idp;
        return this;
    }

    public Map<String, String> getEncryptionKeyArnMap() {
        return this.encryptionKeyArnMap;
    }

    public void setEncryptionKeyArnMap(Map<String, String> encryptionKeyArnMap) {
        this.encryptionKeyArnMap = encryptionKeyArnMap;
    }

    public CreateTenantRequest withEncryptionKeyArnMap(Map<String, String> encryptionKeyArnMap) {
        this.encryptionKeyArnMap = encryptionKeyArnMap;
        return this;
    }

    public List<String> getRegions() {
        return this.regions;
    }

    /**
     * Builds a new ArrayList from the collection, so the stored list is independent of the
     * caller's; passing null clears it.
     */
    public void setRegions(Collection<String> regions) {
        if (regions == null) {
            this.regions = null;
        } else {
            this.regions = new ArrayList<String>(regions);
        }
    }

    /**
     * Adds to the current list instead of replacing it: withRegions("a") followed by
     * withRegions("b") gives [a, b]. The list is created, with capacity equal to the argument
     * count, only when none exists yet.
     */
    public CreateTenantRequest withRegions(String... regions) {
        if (getRegions() == null) {
            this.regions = new ArrayList<String>(regions.length);
        }
        for (String value : regions) {
            this.regions.add(value);
        }
        return this;
    }

    /**
     * Delegates to setRegions, so unlike the varargs form it replaces any existing regions with a
     * copy of the collection.
     */
    public CreateTenantRequest withRegions(Collection<String> regions) {
        setRegions(regions);
        return this;
    }

    public String getVendorCallbackAssumeRoleArn() {
        return this.vendorCallbackAssumeRoleArn;
    }

    public void setVendorCallbackAssumeRoleArn(String vendorCallbackAssumeRoleArn) {
        this.vendorCallbackAssumeRoleArn = vendorCallbackAssumeRoleArn;
    }

    public CreateTenantRequest withVendorCallbackAssumeRoleArn(String vendorCallbackAssumeRoleArn) {
        this.vendorCallbackAssumeRoleArn = vendorCallbackAssumeRoleArn;
        return this;
    }

    public String getDeviceMonitorAssumeRoleArn() {
        return this.deviceMonitorAssumeRoleArn;
    }

    public void setDeviceMonitorAssumeRoleArn(String deviceMonitorAssumeRoleArn) {
        this.deviceMonitorAssumeRoleArn = deviceMonitorAssumeRoleArn;
    }

    public CreateTenantRequest withDeviceMonitorAssumeRoleArn(String deviceMonitorAssumeRoleArn) {
        this.deviceMonitorAssumeRoleArn = deviceMonitorAssumeRoleArn;
        return this;
    }

    public Boolean getDisableTwoFactorsDeviceValidation() {
        return this.disableTwoFactorsDeviceValidation;
    }

    public void setDisableTwoFactorsDeviceValidation(Boolean disableTwoFactorsDeviceValidation) {
        this.disableTwoFactorsDeviceValidation = disableTwoFactorsDeviceValidation;
    }

    /**
     * Passing null here puts the flag back into the unspecified state, which removes it from
     * toString.
     */
    public CreateTenantRequest withDisableTwoFactorsDeviceValidation(Boolean disableTwoFactorsDeviceValidation) {
        this.disableTwoFactorsDeviceValidation = disableTwoFactorsDeviceValidation;
        return this;
    }

    /**
     * Fields appear in declaration order and only when non-null. The map and the list print
     * through their own toString, for example "regions: [a, b]".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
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
            sb.append("disableTwoFactorsDeviceValidation: " + getDisableTwoFactorsDeviceValidation());
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * Each step computes 31*hashCode + fieldHash, using 0 for null, and int overflow simply wraps.
     * The map and the list contribute their content-based Map and List hashes, so equal contents
     * hash alike whatever the map class. A Boolean hashes to 1231 for true and 1237 for false, so
     * the two flag values give different results.
     */
    public int hashCode() {
        final int prime = 31;
        int hashCode = 1;

        hashCode = prime * hashCode + (getName() == null ? 0 : getName().hashCode());
        hashCode = prime * hashCode + (getIdp() == null ? 0 : getIdp().hashCode());
        hashCode = prime * hashCode + (getEncryptionKeyArnMap() == null ? 0 : getEncryptionKeyArnMap().hashCode());
        hashCode = prime * hashCode + (getRegions() == null ? 0 : getRegions().hashCode());
        hashCode = prime * hashCode + (getVendorCallbackAssumeRoleArn() == null ? 0 : getVendorCallbackAssumeRoleArn().hashCode());
        hashCode = prime * hashCode + (getDeviceMonitorAssumeRoleArn() == null ? 0 : getDeviceMonitorAssumeRoleArn().hashCode());
        hashCode = prime * hashCode + (getDisableTwoFactorsDeviceValidation() == null ? 0 : getDisableTwoFactorsDeviceValidation().hashCode());

        return hashCode;
    }

    /**
     * Checks identity first, then null and type, then each field in order; the first pair that
     * differs, including one null and one non-null, ends with false. The map is compared by its
     * entries and the list by its elements in order.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof CreateTenantRequest)) {
            return false;
        }
        CreateTenantRequest other = (CreateTenantRequest) obj;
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
        return true;
    }
}
