/*
 * Stops the alarm through NativeAlarmManager on the io scheduler once subscribed, passing a fixed
 * reason string.
 */
package com.amazon.sos.alarm.usecases

import com.amazon.sos.alarm.NativeAlarmManager
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class StopAlarmStageUseCase(
    private val alarmManager: NativeAlarmManager
) {
    operator fun invoke(
    ): Completable {
        return Completable.fromRunnable {
            alarmManager.stopAlarm("StopAlarmStageUseCase invoked")
        }.subscribeOn(Schedulers.io())
    }
}
