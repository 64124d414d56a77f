/*
 * Reads the signed-in user's stored alias, looked up by the federated token's subject, and emits
 * it as a Single.
 */
package com.amazon.sos.login.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.storage.UserDao
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class GetAliasUseCase(private val userDao: UserDao, private val federatedTokenGetter: FederatedTokenGetter) {
    fun invoke(): Single<String> {
        // getSub() runs on the caller's thread when invoke is called; subscribeOn moves only the
        // alias query onto IO.
        return userDao.getAlias(federatedTokenGetter.getSub())
                .subscribeOn(Schedulers.io())
    }
}
