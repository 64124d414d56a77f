/*
 * Saves offline alarm settings for the current user, then starts or stops the out-of-sync alarm
 * job to match the saved enabled flag. The scheduler step runs only after the DAO write completes,
 * so a failed write leaves the job as it was.
 */
package com.amazon.sos.profile.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.out_of_sync_alarm.OutOfSyncAlarmScheduler
import com.amazon.sos.storage.user_settings.OfflineAlarmSettings
import com.amazon.sos.storage.user_settings.UserSettingsDao
import io.reactivex.Completable

class SaveAndScheduleOfflineAlarmUseCase(
    private val federatedTokenGetter: FederatedTokenGetter,
    private val userSettingsDao: UserSettingsDao,
    private val outOfSyncAlarmScheduler: OutOfSyncAlarmScheduler
) {

    operator fun invoke(offlineAlarmSettings: OfflineAlarmSettings): Completable =
        userSettingsDao
            .setOfflineAlarmSettings(federatedTokenGetter.getSub(), offlineAlarmSettings)
            .andThen(
                Completable.defer {
                    // Deferred so the scheduler call happens at subscription, after the write, and
                    // any exception it throws becomes an error of the returned Completable.
                    try {
                        if (offlineAlarmSettings.isEnabled) {
                            outOfSyncAlarmScheduler.scheduleJob()
                        } else {
                            outOfSyncAlarmScheduler.stopJob()
                        }
                        Completable.complete()
                    } catch (e: Exception) {
                        Completable.error(e)
                    }
                })
}
