/*
 * Saves the given offline alarm settings for the current user, then stops the out-of-sync alarm
 * job if the scheduler reports it running. The running check happens only after the write
 * completes, and a failed write skips it.
 */
package com.amazon.sos.profile.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.out_of_sync_alarm.OutOfSyncAlarmScheduler
import com.amazon.sos.storage.user_settings.OfflineAlarmSettings
import com.amazon.sos.storage.user_settings.UserSettingsDao
import io.reactivex.Completable

class TurnOffOutOfSyncAlarmUseCase(
    private val federatedTokenGetter: FederatedTokenGetter,
    private val userSettingsDao: UserSettingsDao,
    private val outOfSyncAlarmScheduler: OutOfSyncAlarmScheduler
) {
    operator fun invoke(offlineAlarmSettings: OfflineAlarmSettings): Completable =
        userSettingsDao
            .setOfflineAlarmSettings(
                federatedTokenGetter.getSub(), offlineAlarmSettings
            )
            .andThen(
                Completable.fromCallable {
                    // fromCallable runs this check at subscription, after the write, and turns any
                    // exception from the scheduler into an error of the returned Completable.
                    if (outOfSyncAlarmScheduler.isJobRunning()) {
                        outOfSyncAlarmScheduler.stopJob()
                    }
                    Completable.complete()
                })
}
