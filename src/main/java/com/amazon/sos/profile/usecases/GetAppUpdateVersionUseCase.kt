package com.amazon.sos.profile.usecases

import com.amazon.sos.backend.AppUpdateClient
import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.backend.VersionCompareResponse
import com.amazon.sos.storage.user_settings.UserSettingsDao
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Retrieves the current app update version from the appUpdateClient.
 * On any failure, returns a VersionCompareResponse that reports no update.
 */
class GetAppUpdateVersionUseCase(
    private val userSettingsDao: UserSettingsDao,
    private val federatedTokenGetter: FederatedTokenGetter,
    private val appUpdateClient: AppUpdateClient,
    private val currentVersion: String
    ) {

    /**
     * One shared fallback instance, returned for every failure, so it always reports no update.
     */
    private val noUpdateResponse = VersionCompareResponse(false, "")

    operator fun invoke(onStartup: Boolean = false): Single<VersionCompareResponse> {
        // The call runs on the io scheduler, and any error it signals becomes noUpdateResponse, so
        // subscribers never see onError.
        return appUpdateClient.compareVersion(currentVersion)
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(Single.just(noUpdateResponse))
    }
}
