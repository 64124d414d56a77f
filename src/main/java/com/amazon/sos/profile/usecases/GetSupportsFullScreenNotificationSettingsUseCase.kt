/*
 * Reads whether full-screen notifications are supported from the paging settings stored for the
 * current user's sub, and answers true whenever that read fails.
 */
package com.amazon.sos.profile.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.storage.paging_settings.PagingSettingsDao
import io.reactivex.Single

class GetSupportsFullScreenNotificationSettingsUseCase(
    private val pagingSettingsDao: PagingSettingsDao,
    private val federatedTokenGetter: FederatedTokenGetter
) {
    operator fun invoke(): Single<Boolean> =
        pagingSettingsDao.getSupportsFullScreenNotification(federatedTokenGetter.getSub())
            .onErrorReturnItem(true)
}
