/*
 * Decides whether the contact the user picked can reuse this device's registration, emitting true
 * or false. It loads the stored user for the current sub and stops with false if that user's alias
 * differs from the selected one. Otherwise it fetches the backend device by its ARN and compares
 * three delivery addresses: the backend's, the local one and the stored one. It emits true when
 * all agree, and otherwise runs the delivery-address update and emits true only if that update
 * completes.
 */
package com.amazon.sos.login.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.backend.SosClient
import com.amazon.sos.notification.DeliveryAddressGetter
import com.amazon.sos.notification.usecases.UpdateDeliveryAddressUseCase
import com.amazon.sos.storage.UserDao

import io.reactivex.Single

/**
 * Check for local devices: This function will check if locally register devices match the info registered on the backend
 * and if they don't match, updates the backend accordingly.
 */
class CheckForLocalDevicesUseCase(private val federatedTokenGetter: FederatedTokenGetter,
                                  private val sosClient: SosClient,
                                  private val deliveryAddressGetter: DeliveryAddressGetter,
                                  private val userDao: UserDao,
                                  private val updateDeliveryAddressUseCase: UpdateDeliveryAddressUseCase)
{
    /**
     * Emits false rather than an error for any failure, such as a missing stored user or a failed
     * describeDevice call, because of the outer onErrorReturn.
     */
    operator fun invoke(selectedContactAlias: String): Single<Boolean> {
        return userDao.getUser(federatedTokenGetter.getSub())
                .flatMap { existingUser ->
                    if (existingUser.alias != selectedContactAlias) {
                        // A different alias means the stored registration belongs to another
                        // contact, so the backend is not queried.
                        Single.just(false)
                    } else {
                        sosClient.describeDevice(existingUser.deviceArn)
                                .flatMap { remoteDevice ->
                                    val localDeliveryAddress = deliveryAddressGetter.deliveryAddress.blockingGet()

                                    // All three must be equal to skip the update. For example,
                                    // remote "a", local "a" and stored "b" still triggers
                                    // updateDeliveryAddressUseCase, and a failed update yields
                                    // false.
                                    when {
                                        remoteDevice.deliveryAddress.equals(localDeliveryAddress) &&
                                                localDeliveryAddress.equals(existingUser.deliveryAddress) ->
                                            Single.just(true)
                                        else -> updateDeliveryAddressUseCase.invoke()
                                                .andThen(Single.just(true))
                                                .onErrorReturn { false }
                                    }
                                }
                    }
                }
                .onErrorReturn { false }
    }
}
