package com.amazon.sos.login.usecases

import com.amazon.sos.storage.UserDao

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * Delete user row that matches given owner id
 */
class DeleteUserUseCase(private val userDao: UserDao) {
    /**
     * The delete subscribes on the io scheduler, so it never runs on the caller's thread.
     */
    operator fun invoke(ownerId: String): Completable {
        return userDao.deleteUser(ownerId)
                .subscribeOn(Schedulers.io())
    }
}
