package com.amazon.sos.profile.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.storage.paging_settings.PagingSettings
import com.amazon.sos.storage.paging_settings.PagingSettingsDao
import io.reactivex.Single

/**
 * Reads the paging settings of the current user, inserting defaults first when none exist.
 */
class GetPagingSettingsUseCase(
    private val pagingSettingsDao: PagingSettingsDao,
    private val federatedTokenGetter: FederatedTokenGetter
) {

    /**
     * Inserts default settings when the read finds none, then reads them again.
     */
    operator fun invoke(): Single<PagingSettings> {
        val sub = federatedTokenGetter.getSub()
        return pagingSettingsDao.getPagingSettings(sub)
            .onErrorResumeNext { _: Throwable ->
                // Writes the default row first, so the next read sees it.
                pagingSettingsDao.insertPagingSettingsWithDefaults(sub)
                    .andThen(pagingSettingsDao.getPagingSettings(sub))
            }
    }
}
