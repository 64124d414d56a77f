/*
 * Creates a local user for the given owner id and tenant unless one already exists, completing in
 * either case. The work runs on the IO scheduler.
 */
package com.amazon.sos.login.usecases

import androidx.room.EmptyResultSetException
import com.amazon.sos.storage.User
import com.amazon.sos.storage.UserDao
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class AddUserUseCase(
    private val userDao: UserDao
        ) {
    operator fun invoke(ownerId: String, tenant: String): Completable {
        return Completable.fromSingle(userDao.getUser(ownerId)
                .onErrorResumeNext {
                    // An existing user is left untouched, even if its stored tenant differs from
                    // the one passed in.
                    if (it is EmptyResultSetException) {
                        val newUser = User(ownerId, tenant, false)
                        userDao
                                .insertUser(newUser)
                                .toSingle { newUser }
                    } else {
                        Single.error(it)
                    }
                })
                .subscribeOn(Schedulers.io()) // TODO(Inject scheduler)
    }
}
