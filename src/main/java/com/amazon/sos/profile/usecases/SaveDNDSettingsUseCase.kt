/*
 * Stores do-not-disturb settings under the token getter's sub and hands back the DAO's
 * Completable.
 */
package com.amazon.sos.profile.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.storage.paging_settings.PagingSettingsDao
import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings
import io.reactivex.Completable

class SaveDNDSettingsUseCase(
    private val pagingSettingsDao: PagingSettingsDao,
    private val federatedTokenGetter: FederatedTokenGetter
) {

    /**
     * As an operator, the use case can be called like a function, e.g. saveDnd(settings).
     */
    operator fun invoke(dndSettings: DoNotDisturbSettings): Completable {
        // sub is read when invoke runs, not when the Completable is subscribed.
        return pagingSettingsDao.setDoNotDisturbSettings(federatedTokenGetter.sub, dndSettings)
    }
}
