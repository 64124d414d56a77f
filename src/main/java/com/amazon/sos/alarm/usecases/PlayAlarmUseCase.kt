/*
 * Wraps playing one alarm stage in a Completable that runs only when subscribed.
 */
package com.amazon.sos.alarm.usecases

import com.amazon.sos.alarm.NativeAlarmManager
import com.amazon.sos.storage.paging_settings.alarm.Stage
import io.reactivex.Completable

class PlayAlarmUseCase(private val alarmManager: NativeAlarmManager) {
    operator fun invoke(
        stage: Stage
    ): Completable {
        return Completable.fromRunnable {
            // Stage fields map one to one onto playAlarmWithSettings, with volume converted to
            // Int. No scheduler is set, so this runs on the subscriber's thread.
            alarmManager.playAlarmWithSettings(
                notificationSound = stage.notificationSound,
                isVibrateEnabled = stage.isVibrateEnabled,
                volume = stage.notificationVolume.toInt(),
                duration = stage.stageDuration
            )
        }
    }
}
