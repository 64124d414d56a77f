/*
 * Looks up the stored device ARN for the current federated user, keyed by the token's sub value.
 */
package com.amazon.sos.sos_profile.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.storage.UserDao

import io.reactivex.Single

class GetUserDeviceArn(
    private val userDao: UserDao,
    private val federatedTokenGetter: FederatedTokenGetter
) {
    operator fun invoke(): Single<String> {
        return userDao.getDeviceArn(federatedTokenGetter.sub)
    }
}
