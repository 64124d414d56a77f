/*
 * Mutable record of one user's identity and delivery settings: owner id, tenant, contact, device
 * and plan ARNs, delivery address, alias, type and activation flag. The constructor fills only the
 * owner id, tenant and activation flag, so the rest stay null until a setter runs. Equality and
 * hashing cover the identity and delivery fields but ignore activation and the default plan.
 */
package com.amazon.sos.storage;

import java.util.Objects;

public class User {
    private String ownerId;

    private String contactArn;

    private String tenant;

    private String deviceArn;

    private String deliveryAddress;

    private String alias;

    private String type;

    /**
     * Boxed Boolean, so it can be null as well as true or false, and UserDao.getIsActivated
     * returns it boxed too.
     */
    private Boolean isActivated;

    private String defaultPlanArn;

    public User(final String ownerId, final String tenant, final Boolean isActivated) {
        this.ownerId = ownerId;
        this.tenant = tenant;
        this.isActivated = isActivated;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(final String ownerId) {
        this.ownerId = ownerId;
    }

    public String getContactArn() {
        return contactArn;
    }

    public void setContactArn(final String contactArn) {
        this.contactArn = contactArn;
    }

    public String getTenant() {
        return tenant;
    }

    public void setTenant(final String tenant) {
        this.tenant = tenant;
    }

    public String getDeviceArn() {
        return deviceArn;
    }

    public void setDeviceArn(final String deviceArn) {
        this.deviceArn = deviceArn;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(final String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(final String alias) {
        this.alias = alias;
    }

    public String getType() {
        return type;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public Boolean getIsActivated() {
        return isActivated;
    }

    public void setIsActivated(final Boolean isActivated) {
        this.isActivated = isActivated;
    }

    public String getDefaultPlanArn() {
        return defaultPlanArn;
    }

    public void setDefaultPlanArn(final String defaultPlanArn) {
        this.defaultPlanArn = defaultPlanArn;
    }

    /**
     * isActivated and defaultPlanArn are not compared, so two users that differ only in those
     * fields are equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final User user = (User) o;
        // ownerId is dereferenced directly, so the receiver must hold a non-null owner id or this
        // throws NullPointerException; every other field goes through Objects.equals and tolerates
        // null on either side.
        return ownerId.equals(user.ownerId) &&
                Objects.equals(contactArn, user.contactArn) &&
                Objects.equals(tenant, user.tenant) &&
                Objects.equals(deviceArn, user.deviceArn) &&
                Objects.equals(deliveryAddress, user.deliveryAddress) &&
                Objects.equals(alias, user.alias) &&
                Objects.equals(type, user.type);
    }

    @Override
    public int hashCode() {
        // Hashes a subset of the fields that equals compares (deliveryAddress is left out), which
        // still gives equal users the same hash.
        return Objects.hash(ownerId, contactArn, tenant, deviceArn, alias, type);
    }
}
