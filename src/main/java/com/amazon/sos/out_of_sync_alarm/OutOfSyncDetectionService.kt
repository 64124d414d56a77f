/*
 * Runs one offline check per job: it reads the user settings, polls connectivity until the device
 * is back online or the wait runs out, and then posts the notification on the main thread. The
 * subscription is kept in disposable so onStopJob can cancel it. doFinally reports jobFinished
 * after success, error, empty completion or disposal. whenOutOfSync is the polling core, with an
 * injectable scheduler so it can run on a test clock.
 */
package com.amazon.sos.out_of_sync_alarm

import android.app.job.JobParameters
import android.app.job.JobService
import com.amazon.sos.log.Logger
import com.amazon.sos.notification.PageNotificationActivity
import com.amazon.sos.services.ServiceLocator
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * The job that OutOfSyncAlarmScheduler runs every 15 minutes while the offline alarm is on. When
 * the device has no validated internet connection it keeps checking, and once the device has
 * stayed offline for the user's minutesBeforeAlarm it raises the offline notification, with the
 * alarm sound when the setting asks for it.
 */
class OutOfSyncDetectionService : JobService() {
    private var disposable: Disposable? = null

    override fun onStartJob(params: JobParameters): Boolean {
        val serviceLocator = ServiceLocator
        // A disabled setting filters to empty, and an online device makes whenOutOfSync complete
        // empty; both finish without a notification.
        disposable = serviceLocator.useCases.getUserSettingsUseCase()
            .subscribeOn(Schedulers.io())
            .map { it.offlineAlarmSettings }
            .filter { it.isEnabled }
            .flatMap { settings ->
                whenOutOfSync(serviceLocator.connectivityChecker::isNetworkCapable, settings.minutesBeforeAlarm)
                    .map { settings }
            }
            .map { settings ->
                val isFullScreen = serviceLocator.useCases.getPagingSettingsUseCase().blockingGet().supportsFullScreenNotification
                // This blocking read runs on the thread that emitted, the interval's scheduler; a
                // failure goes to the error handler and no notification is posted.
                settings to isFullScreen
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { jobFinished(params, false) }
            .subscribe({ (settings, isFullScreen) ->
                PageNotificationActivity.createOutOfSyncNotification(applicationContext, isFullScreen)
                if (settings.isSoundEnabled) serviceLocator.alarmManager.playAlarm()
            }, { e ->
                Logger.e(LOG_TAG, "onStartJob", "Offline check failed: ${e.localizedMessage}", e)
            })
        // true keeps the job running after this returns, until doFinally calls jobFinished.
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        disposable?.dispose()
        // Disposing also triggers doFinally, so jobFinished is reported for a stopped job too;
        // false asks for no reschedule.
        return false
    }

    companion object {
        private const val LOG_TAG = "OutOfSyncDetectionService"
        /**
         * Worked example: with minutesBeforeAlarm 5 the limit is 300 s, reached at tick 10 (10 ×
         * 30), the eleventh check about five minutes in; with 0, the first offline check emits 0.
         */
        const val CHECK_INTERVAL_SECONDS = 30L
        /**
         * Sentinel for an online check; offline values are tick × 30 and never negative, so they
         * cannot collide with it.
         */
        private const val ONLINE = -1L

        /**
         * Checks the connection at once and then every CHECK_INTERVAL_SECONDS. Completes empty as
         * soon as the device is online; emits the seconds spent offline once they reach
         * minutesBeforeAlarm minutes.
         */
        fun whenOutOfSync(
            isOnline: () -> Boolean,
            minutesBeforeAlarm: Int,
            scheduler: Scheduler = Schedulers.computation()
        ): Maybe<Long> =
            Observable.interval(0, CHECK_INTERVAL_SECONDS, TimeUnit.SECONDS, scheduler)
                .map { tick -> if (isOnline()) ONLINE else tick * CHECK_INTERVAL_SECONDS }
                .takeUntil { it == ONLINE || it >= minutesBeforeAlarm * 60L }
                .lastElement()
                .filter { it != ONLINE }
    }
}
