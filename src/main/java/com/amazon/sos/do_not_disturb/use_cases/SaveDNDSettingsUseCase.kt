/*
 * Saves Do Not Disturb settings through the paging settings DAO, keyed by the sub value from the
 * federated token getter. It returns the DAO's Completable so the caller decides when it runs.
 */
package com.amazon.sos.do_not_disturb.use_cases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.storage.paging_settings.PagingSettingsDao
import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings

import io.reactivex.Completable

class SaveDNDSettingsUseCase(
    private val pagingSettingsDao: PagingSettingsDao,
    private val federatedTokenGetter: FederatedTokenGetter
) {
    operator fun invoke(dndSettings: DoNotDisturbSettings): Completable {
        return pagingSettingsDao.setDoNotDisturbSettings(
            federatedTokenGetter.sub,
            dndSettings
        )
    }
}
