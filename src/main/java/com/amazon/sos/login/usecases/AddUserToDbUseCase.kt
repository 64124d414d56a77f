/*
 * Ensures a local user row exists for the federated sub, creating one with a fixed tenant and not
 * activated when the lookup finds none. It then writes the device, delivery address, contact and
 * contact type into that row.
 */
package com.amazon.sos.login.usecases

import androidx.room.EmptyResultSetException
import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.storage.User
import com.amazon.sos.storage.UserDao
import io.reactivex.Completable
import io.reactivex.Single

class AddUserToDbUseCase(
    private val userDao: UserDao,
    private val federatedTokenGetter: FederatedTokenGetter) {
    operator fun invoke(deliveryAddress: String, deviceArn: String, contactAlias: String, contactType: String): Completable {
        val sub = federatedTokenGetter.getSub()
        return userDao.getUser(sub)
                .onErrorResumeNext {
                    // Only an empty result counts as a missing user; any other lookup error is
                    // re-emitted unchanged.
                    if (it is EmptyResultSetException) {
                        val newUser = User(sub, "amazon", false)
                        userDao
                                .insertUser(newUser)
                                .toSingle { newUser }
                    } else {
                        Single.error(it)
                    }
                }
                .flatMapCompletable {
                    // The contact ARN is a fixed prefix followed by the alias, so alias "x" gives
                    // a value ending in ":x". The activation flag is written as false here.
                    val contactArn = "arn:aws:sos:us-west-2:123456789012:contact/amazon:$contactAlias"
                    userDao.setUserInfo(sub, deviceArn, deliveryAddress, contactArn, contactAlias, contactType, false)
                }

    }
}
