/*
 * Writes the full-screen notification flag for the current user's sub to the paging settings
 * store; the matching read use case answers true when that value cannot be read.
 */
package com.amazon.sos.profile.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.storage.paging_settings.PagingSettingsDao
import io.reactivex.Completable

class SaveSupportsFullScreenNotificationSettingsUseCase(
    private val pagingSettingsDao: PagingSettingsDao,
    private val federatedTokenGetter: FederatedTokenGetter
) {
    operator fun invoke(isEnabled: Boolean): Completable =
        pagingSettingsDao.setSupportsFullScreenNotification(federatedTokenGetter.getSub(), isEnabled)
}
