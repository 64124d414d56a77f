/*
 * Registers this device with the backend under the given contact, then records the device ARN,
 * delivery address and contact details on the local user row for the current token subject. The
 * delivery address is read first. The device is created next. The user row is then loaded, or
 * inserted if missing, before its info is set, with the chain subscribed on the IO scheduler.
 */
package com.amazon.sos.login.usecases

import androidx.room.EmptyResultSetException
import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.backend.SosClient
import com.amazon.sos.notification.DeliveryAddressGetter
import com.amazon.sos.storage.User
import com.amazon.sos.storage.UserDao
import com.amazonaws.services.aws_android_sdk_sos.model.Contact
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class CreateDeviceUseCase constructor(
        private val sosClient: SosClient,
        private val deliveryAddressGetter: DeliveryAddressGetter,
        private val federatedTokenGetter: FederatedTokenGetter,
        private val userDao: UserDao) {

    operator fun invoke(deviceName: String, contact: Contact): Completable = try {
        // Blocks the calling thread, outside subscribeOn; if it throws, the catch below returns an
        // errored Completable instead.
        val deliveryAddress = deliveryAddressGetter.getDeliveryAddress().blockingGet()
        sosClient.createDevice(contact.arn, deviceName, deliveryAddress)
                .flatMapCompletable { result ->
                    userDao.getUser(federatedTokenGetter.getSub())
                            .onErrorResumeNext { error ->
                                if (error is EmptyResultSetException) {
                                    // A missing row is inserted with fixed values so setUserInfo
                                    // has a row to update; other load errors pass through.
                                    User(federatedTokenGetter.getSub(), "amazon", false).let {
                                        userDao.insertUser(it).toSingle { it }
                                    }
                                } else Single.error(error)
                            }
                            .flatMapCompletable { userDao.setUserInfo(federatedTokenGetter.getSub(),
                                    result.arn, deliveryAddress,
                                    contact.arn, contact.alias, contact.contactType, false) }
                            .onErrorResumeNext { error -> Completable.error(error) }
                }.subscribeOn(Schedulers.io())
    } catch (e: Exception) {
        Completable.error(e)
    }

}
