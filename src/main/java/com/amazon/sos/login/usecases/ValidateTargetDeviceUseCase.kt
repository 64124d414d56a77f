package com.amazon.sos.login.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.storage.UserDao
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Validate if the provided deviceArn matches with the current target device for active user. It
 * provides [checkUserStatus] for conditional check if the user is activated or not.
 */
class ValidateTargetDeviceUseCase(
    private val userDao: UserDao,
    private val federatedTokenGetter: FederatedTokenGetter
) {

    operator fun invoke(deviceArn: String, checkUserStatus: Boolean = true): Single<String> {
        val targetDeviceId = getDeviceIdFromArn(deviceArn)
        return userDao.getUser(federatedTokenGetter.getSub())
            .flatMap { user ->
                if (getDeviceIdFromArn(user.deviceArn) == targetDeviceId) {
                    // The activation check runs only after the device matches, and only when
                    // checkUserStatus is true.
                    return@flatMap if (checkUserStatus && !user.isActivated) {
                        Single.error(Exception("User is not active"))
                    } else {
                        Single.just(user.ownerId)
                    }
                } else {
                    Single.error(Exception("Target device does not match"))
                }
            }.onErrorResumeNext { throwable: Throwable -> Single.error(throwable) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Example: "a/b/device-1" gives "device-1". A string with no "/" is returned whole.
     */
    private fun getDeviceIdFromArn(deviceArn: String) : String? {
        return deviceArn.split("/").lastOrNull()
    }
}
