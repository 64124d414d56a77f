/*
 * Turns on the offline alarm for the user named by the token's sub: it saves that user's offline
 * alarm settings with isEnabled set, then schedules the out-of-sync alarm job.
 */
package com.amazon.sos.profile.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.out_of_sync_alarm.OutOfSyncAlarmScheduler
import com.amazon.sos.storage.user_settings.UserSettingsDao
import io.reactivex.Completable

class TurnOnOutOfSyncAlarmUseCase(
    private val federatedTokenGetter: FederatedTokenGetter,
    private val userSettingsDao: UserSettingsDao,
    private val outOfSyncAlarmScheduler: OutOfSyncAlarmScheduler
) {
    operator fun invoke(): Completable =
        userSettingsDao
            .getUserSettings(federatedTokenGetter.getSub())
            .flatMapCompletable { userSettingsDao.setOfflineAlarmSettings(it.ownerId, it.offlineAlarmSettings.copy(isEnabled = true)) }
            .andThen(Completable.defer {
                // Deferred so scheduling runs only once the save has completed; a thrown exception
                // becomes this Completable's error.
                try {
                    outOfSyncAlarmScheduler.scheduleJob()
                    Completable.complete()
                } catch (e: Exception) {
                    Completable.error(e)
                }
            })
}
