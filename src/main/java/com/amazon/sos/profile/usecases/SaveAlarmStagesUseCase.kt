/*
 * Stores the given list of alarm stages in the paging settings for the current user's sub,
 * returning the DAO's Completable directly; the sub is read when invoke runs.
 */
package com.amazon.sos.profile.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.storage.paging_settings.PagingSettingsDao
import com.amazon.sos.storage.paging_settings.alarm.Stage
import io.reactivex.Completable

class SaveAlarmStagesUseCase(
    private val pagingSettingsDao: PagingSettingsDao,
    private val federatedTokenGetter: FederatedTokenGetter
) {
    operator fun invoke(alarmStages: List<Stage>): Completable {
        return pagingSettingsDao.setAlarmStages(federatedTokenGetter.getSub(), alarmStages)
    }
}
