/*
 * Loads the paging settings for the current user's sub, then hands their alarm stages to
 * NativeAlarmManager.playStages, all on the io scheduler.
 */
package com.amazon.sos.alarm.usecases

import com.amazon.sos.alarm.NativeAlarmManager
import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.storage.paging_settings.PagingSettingsDao
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class PlayAlarmStagesUseCase(
    private val alarmManager: NativeAlarmManager,
    private val pagingSettingsDao: PagingSettingsDao,
    private val federatedTokenGetter: FederatedTokenGetter
) {
    /**
     * getSub() runs when invoke is called, not on subscription. A null alarmSettings makes the !!
     * throw inside the mapper, which surfaces as the Completable's error.
     */
    operator fun invoke(): Completable =
        pagingSettingsDao.getPagingSettings(federatedTokenGetter.getSub()).flatMapCompletable { pagingSettings ->
            Completable.fromRunnable {
                alarmManager.playStages(
                    pagingSettings.alarmSettings!!.alarmStages
                )
            }
        }.subscribeOn(Schedulers.io())
}
