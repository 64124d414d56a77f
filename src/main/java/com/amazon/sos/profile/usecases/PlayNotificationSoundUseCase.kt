/*
 * Plays a short sample of an alarm sound at a given volume through the native alarm manager,
 * wrapped in a Completable that logs any failure. Any current alarm is stopped first, and the
 * sample is stopped after about three seconds.
 */
package com.amazon.sos.profile.usecases

import com.amazon.sos.alarm.NativeAlarmManager
import com.amazon.sos.log.Logger
import io.reactivex.Completable

private const val TAG = "PlayNotificationSoundUseCase"

class PlayNotificationSoundUseCase(
    private val alarmManager: NativeAlarmManager
) {
    operator fun invoke(soundPath: String, volume: Int): Completable =
        Completable.fromRunnable {
            playNotificationSample(soundPath, volume)
        }.doOnError { error ->
            Logger.e(TAG, "invoke", "Error playing notification sound: ${error.localizedMessage}", error)
        }

    fun playNotificationSample(soundPath: String, volume: Int) {
        alarmManager.stopAlarm("Sampling Sound, stopping any current alarms")
        alarmManager.playAlarm(soundPath, volume)

        try {
            // Blocks the subscribing thread; an interruption only ends the wait early, and the
            // sample is still stopped after it.
            Thread.sleep(3_000)
        } catch (e: InterruptedException) {
        }
        alarmManager.stopAlarm("Sampling Sound, stopping alarm sample")
    }
}
