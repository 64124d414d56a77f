/*
 * Declares reactive per-field access to stored User records keyed by owner id: each getter yields
 * one field as a Single, and each setter returns a Completable that writes one field. Tenant and
 * defaultPlanArn have no single-field getter or setter here and are reachable only through
 * insertUser and getUser.
 */
package com.amazon.sos.storage;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface UserDao {
    Completable insertUser(User user);

    /**
     * Returns the whole record, including the tenant and default plan that setUserInfo leaves
     * untouched.
     */
    Single<User> getUser(final String ownerId);

    Single<String> getContactArn(final String ownerId);

    Single<String> getAlias(final String ownerId);

    Single<String> getType(final String ownerId);

    Single<String> getDeviceArn(final String ownerId);

    Single<String> getDeliveryAddress(final String ownerId);

    Single<Boolean> getIsActivated(final String ownerId);

    /**
     * This sets neither tenant nor defaultPlanArn.
     */
    Completable setUserInfo(final String ownerId, final String deviceArn, final String deliveryAddress, final String contactArn, final String alias, final String type, final Boolean isActivated);

    Completable setAlias(final String ownerId, final String alias);

    Completable setType(final String ownerId, final String type);

    Completable setDeviceArn(final String ownerId, final String deviceArn);

    Completable setContactArn(final String ownerId, final String contactArn);

    Completable setDeliveryAddress(final String ownerId, final String deliveryAddress);

    Completable setIsActivated(final String ownerId, final Boolean isActivated);

    Completable deleteUser(final String ownerId);
}
