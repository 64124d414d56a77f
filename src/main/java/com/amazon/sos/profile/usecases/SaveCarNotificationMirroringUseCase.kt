/*
 * Saves whether page notifications should be mirrored to Android Auto for the current user's sub,
 * returning the DAO's Completable; the sub is read eagerly in invoke.
 */
package com.amazon.sos.profile.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.storage.paging_settings.PagingSettingsDao
import io.reactivex.Completable

class SaveCarNotificationMirroringUseCase(
    private val federatedTokenGetter: FederatedTokenGetter,
    private val pagingSettingsDao: PagingSettingsDao
) {

    operator fun invoke(newVal: Boolean): Completable {
        val sub = federatedTokenGetter.getSub()
        return pagingSettingsDao.setShouldMirrorPageNotificationsToAndroidAuto(sub, newVal)
    }
}
