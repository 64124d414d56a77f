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
     * Runs on the caller's thread and can block while default settings are inserted.
     */
    operator fun invoke(): Single<PagingSettings> {
        val sub = federatedTokenGetter.getSub()
        val pagingSettings = pagingSettingsDao.getPagingSettings(sub)
        return if (pagingSettings == null) {
            // Blocks until the default row is written, so the next read sees it.
            pagingSettingsDao.insertPagingSettingsWithDefaults(sub).blockingAwait()
            pagingSettingsDao.getPagingSettings(sub)
        } else {
            pagingSettings
        }
    }
}
