/*
 * Drives a page alarm: it sets the alarm-stream volume, plays a sound through MediaPlayerWrapper
 * and repeating vibration through VibrationWrapper, and stops both. playStages runs a list of
 * stages one after another, each picking a ringtone, volume and vibration and lasting its duration
 * in minutes, and moves on only while sound or vibration is still active. For a real page ARN it
 * also starts, after 30 seconds, polling of the page's read state, locally and through
 * describePageUseCase, and stops the alarm once a READ receipt appears. stopAlarm is the shared
 * reset: it cancels the stage chain and the polling, stops sound and vibration, and restores the
 * volume saved by the first playAlarm call before it.
 */
package com.amazon.sos.alarm

import android.content.Context
import android.media.AudioManager
import android.os.Build
import com.amazon.sos.R
import com.amazon.sos.backend.SosClient
import com.amazon.sos.log.Logger
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.metrics.MetricName
import com.amazon.sos.pages.actions.PagesEpicAction
import com.amazon.sos.services.ServiceLocator
import com.amazon.sos.storage.PageDaoWrapper
import com.amazon.sos.storage.paging_settings.alarm.Stage
import com.amazon.sos.util.TimeUtil
import com.amazonaws.services.cloudwatch.model.StandardUnit
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.max

class NativeAlarmManager constructor(
    private val context: Context,
    private val logger: Logger,
    private val sosClient: SosClient,
    private val pageDao: PageDaoWrapper,
    private val timeUtil: TimeUtil
) {

    private val mediaPlayer: MediaPlayerWrapper = MediaPlayerWrapper(context)
    private val vibrator = VibrationWrapper(context, logger)
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Integer half of the alarm stream's maximum, e.g. a maximum of 7 gives 3.
     */
    private val defaultVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM) / 2
    /**
     * Loaded once at construction; when this list is empty, playRemainingStages plays nothing.
     */
    private val ringtoneList = RingtoneLoader(context).loadRingtones()
    private val defaultSoundPath =
        "android.resource://${context.packageName}/${R.raw.siren_notification_01}"
    /**
     * Pending 30-second delay before remote-termination polling starts; replaced on each
     * playStages call that has a page ARN.
     */
    private var timerDisposable: Disposable? = null
    private var handleRemoteTerminationDisposable: Disposable? = null
    /**
     * The running stage chain; stopAlarm disposes it, so no later stage starts after a stop.
     */
    private var currentPlaythrough: Disposable? = null

    companion object {
        const val LOG_TAG = "NativeAlarmManager"
        const val REPEAT_VIBRATE_DURATION = 700
        const val CACHED_VOLUME_OFF = -1
        /**
         * Shared by every instance through the companion object. It holds the user's alarm-stream
         * volume from before the current alarm so that stopAlarm can put it back. While it equals
         * CACHED_VOLUME_OFF, nothing is restored.
         */
        private var cacheVolume = CACHED_VOLUME_OFF
        const val INITIAL_DELAY_SECONDS = 30L
        const val CHECK_FOR_READ_INTERVAL = 2L // 2 minute iterations
        /**
         * 60 * 60 * 1000 = 3,600,000 ms.
         */
        const val MAX_POLLING_DURATION_MS = 60L * 60 * 1000 // 1 hour

        /**
         * The program's one alarm manager (ServiceLocator's), for the React Native module.
         */
        @JvmStatic
        fun getInstance(context: Context): NativeAlarmManager = ServiceLocator.alarmManager
    }

    fun playStages(stages: List<Stage>, pageArn: String = "", incidentId: String? = null) {
        // A new stage run starts only when nothing is sounding or vibrating; otherwise the current
        // run continues and only an AlarmAlreadyPlaying metric is forced out.
        if (!vibrator.isVibrating && !mediaPlayer.isPlaying()) {
            playRemainingStages(stages.toMutableList(), pageArn, incidentId)
        } else {
            Logger.i(
                LOG_TAG, "playStages", "Not resetting stages since stages are in progress " +
                        "for $pageArn, soundPlaying: ${mediaPlayer.isPlaying()}, vibratorVibrating: ${vibrator.isVibrating}"
            )
            logger.logMetric(
                MetricLogBuilder()
                    .addMetricLog(
                        MetricName.AlarmAlreadyPlaying.metricName,
                        value = 1.0,
                        StandardUnit.Count
                    )
                    .addProperty("IncidentId", incidentId?.takeIf { it.isNotEmpty() } ?: "N/A")
                    .addProperty("PageArn", pageArn), Logger.EventType.Alarm, forceUpdate = true
            )
        }

        // Empty ARNs and the "default" ARN that playAlarmWithSettings uses do not start remote
        // polling.
        if (pageArn.isNotEmpty() && pageArn != "default") {
            // Cancels an earlier pending delay, so repeated calls restart the 30 seconds instead
            // of starting several pollers.
            timerDisposable?.dispose()
            timerDisposable = Observable.timer(INITIAL_DELAY_SECONDS, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { handleRemoteTermination(pageArn) },
                    { error ->
                        Logger.e(
                            LOG_TAG, "playStages",
                            "Encountered error during remote termination polling: ${error.localizedMessage}",
                            error
                        )
                    }
                )
        }
    }

    fun playAlarm(
        soundPath: String = defaultSoundPath,
        volume: Int = defaultVolume,
        pageArn: String? = null,
        incidentId: String? = null
    ) {
        // Must run before setVolume so that the saved value is the user's volume and not the
        // alarm's.
        updateCacheVolume()
        setVolume(volume, "set alarm volume")
        // If the player invokes this callback, the alarm falls back to repeating vibration, so the
        // page still gets attention without sound.
        mediaPlayer.onErrorCallBack = {
            vibrator.playVibrate(REPEAT_VIBRATE_DURATION.toLong(), 0)
        }
        mediaPlayer.play(soundPath)
        if (!pageArn.isNullOrEmpty()) {
            // RemainingStages is -1 here because this play is not part of a stage run.
            logger.logMetric(
                MetricLogBuilder()
                    .addMetricLog(
                        MetricName.AlarmPlayed.metricName,
                        value = 1.0,
                        StandardUnit.Count
                    )
                    .addProperty("IncidentId", incidentId?.takeIf { it.isNotEmpty() } ?: "N/A")
                    .addProperty("PageArn", pageArn)
                    .addProperty("RemainingStages", -1),
                Logger.EventType.Alarm
            )
        }
    }

    /**
     * React Native's playSound: plays the sound at soundPath at the default volume.
     */
    fun playAlarm(soundName: String, soundPath: String) = playAlarm(soundPath, defaultVolume)

    fun stopAlarm() = stopAlarm("stopSound from React Native")

    /**
     * Also ends remote-termination polling, so any caller of stopAlarm, including the stage chain,
     * ends polling too.
     */
    fun stopAlarm(stopContext: String) {
        Logger.i(LOG_TAG, "stopAlarm", "Stopping Alarm due to $stopContext")
        handleRemoteTerminationDisposable?.dispose()
        currentPlaythrough?.dispose()
        currentPlaythrough = null
        mediaPlayer.stop()
        // The saved volume is restored once and then cleared, so the next playAlarm saves the
        // user's volume afresh.
        if (cacheVolume != CACHED_VOLUME_OFF) {
            setVolume(cacheVolume, "reset cached volume")
            cacheVolume = CACHED_VOLUME_OFF
        }
        vibrator.stopVibrate(stopContext)
    }

    fun playAlarmWithSettings(
        notificationSound: String,
        isVibrateEnabled: Boolean,
        volume: Int,
        duration: Int,
        pageArn: String = "default"
    ) {
        // Matches the ringtone by exact sound name; an unknown name falls back to the siren sound.
        val targetRingtone = ringtoneList.find {
            it.soundName == notificationSound
        } ?: RingtoneLoader.SIREN_NOTIFICATION_SOUND

        // A volume of 0 or less gives a silent stage: the sound is stopped and the user's volume
        // restored. Vibration is still decided separately below.
        if (volume > 0) {
            playAlarm(targetRingtone.soundPath, volume)
        } else {
            stopAlarm("playAlarmWithSettings, playing silent alarm for page: $pageArn")
        }

        if (isVibrateEnabled) {
            vibrator.playVibrate(REPEAT_VIBRATE_DURATION.toLong(), 0)
        } else {
            vibrator.stopVibrate("playAlarmWithSettings, playing stage without vibration for page: $pageArn")
        }
    }

    /**
     * Exposes the polling subscription so that other code can check it or replace it.
     */
    fun getHandleRemoteTerminationDisposable(): Disposable? {
        return handleRemoteTerminationDisposable
    }

    fun setHandleRemoteTerminationDisposable(handleRemoteTerminationDisposable: Disposable?) {
        this.handleRemoteTerminationDisposable = handleRemoteTerminationDisposable
    }

    /**
     * Polls whether the page with the given pageArn has been read, e.g. acknowledged on another device.
     * If the page has a READ receipt, the alarm is stopped and the page is marked as read locally.
     * Polling repeats every CHECK_FOR_READ_INTERVAL minutes while the page is unread, for at most
     * MAX_POLLING_DURATION_MS.
     */
    fun handleRemoteTermination(pageArn: String) {
        // Taken once, so the one-hour limit counts from the first check and not from each repeat.
        val startTimeMs = timeUtil.currentTimeMillis()
        // Only one poller runs at a time; a new call cancels the old one.
        handleRemoteTerminationDisposable?.dispose()
        // defer rebuilds the chain on each repeat, so each round reads the page from the database
        // again.
        handleRemoteTerminationDisposable = Observable.defer {
            Logger.i(
                LOG_TAG,
                "handleRemoteTermination",
                "Checking if page: $pageArn has already been acknowledged..."
            )
            if (pageArn.isNotEmpty()) {
                return@defer pageDao.getPage(pageArn)
                    .flatMapObservable { pageEntity ->
                        if (pageEntity.readTime != null) {
                            Logger.i(
                                LOG_TAG,
                                "handleRemoteTermination",
                                "${pageEntity.pageArn} has been already been marked as read"
                            )
                            // NoAction stops the polling, because takeWhile passes only CheckPage.
                            return@flatMapObservable Observable.just(PagesEpicAction.NoAction)
                        } else {
                            return@flatMapObservable ServiceLocator.useCases.describePageUseCase.invoke(
                                pageArn
                            )
                                .flatMapObservable { pageResult ->
                                    if (pageResult.receipts.any { it.receiptType == "READ" }) {
                                        stopAlarm("Page with arn: $pageArn has already been acknowledged through another device.")
                                        // Fire-and-forget: the local read time is written in the
                                        // background and its result is not awaited.
                                        pageDao.setReadTime(pageArn, timeUtil.currentTimeMillis())
                                            .subscribe()
                                        return@flatMapObservable Observable.just(PagesEpicAction.NoAction)
                                    } else {
                                        Logger.i(
                                            LOG_TAG,
                                            "handleRemoteTermination",
                                            "Latest page: $pageArn is still UNREAD...continue polling"
                                        )
                                        // CheckPage is the only result that keeps polling alive.
                                        return@flatMapObservable Observable.just(
                                            PagesEpicAction.CheckPage
                                        )
                                    }
                                }
                        }
                    }
            } else {
                return@defer Observable.just(PagesEpicAction.NoAction)
            }
        }.subscribeOn(Schedulers.io())
            .repeatWhen { completed ->
                //Trigger repeat continuous polling every CHECK_FOR_READ_INTERVAL minutes
                completed.delay(CHECK_FOR_READ_INTERVAL, TimeUnit.MINUTES)
            }.takeWhile { pageActionTaken ->
                // continue polling while there was an unanswered page and we are inside the polling time threshold
                pageActionTaken == PagesEpicAction.CheckPage && !timeUtil.hasExceededPeriodSinceStartTime(
                    startTimeMs,
                    MAX_POLLING_DURATION_MS
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { /* no op */ },
                { e ->
                    Logger.e(
                        LOG_TAG,
                        "handleRemoteTermination",
                        "Failed to process remote termination request for page: $pageArn",
                        e
                    )
                }
            )
    }

    /**
     * Plays the first stage, waits its duration, then calls itself with the rest; stageNumber
     * counts from 1 for the metrics.
     */
    private fun playRemainingStages(
        remainingStages: List<Stage>,
        pageArn: String,
        incidentId: String?,
        stageNumber: Int = 1
    ) {
        // To wipe off all cached data of the previous stage
        stopAlarm("playRemainingStages, stopping to clear sound before playing next stage for page: $pageArn")
        // remainingStages must not be empty, since first() throws on an empty list.
        val currentStage = remainingStages.first()

        if (ringtoneList.isEmpty()) {
            return
        }

        // With no scheduler set, this block runs at subscribe time on the caller's thread; only
        // the timer below runs on RxJava's timer scheduler.
        currentPlaythrough = Completable.fromCallable {
            playAlarmWithSettings(
                currentStage.notificationSound,
                currentStage.isVibrateEnabled,
                currentStage.notificationVolume.toInt(),
                currentStage.stageDuration,
                pageArn,
            )
            // AlarmPlayed is sent, with a forced update, only for the first stage of a run;
            // AlarmStagePlayed below is sent for every stage. With 3 stages the first reports
            // RemainingStages 2.
            if (stageNumber == 1) {
                logger.logMetric(
                    MetricLogBuilder()
                        .addMetricLog(
                            MetricName.AlarmPlayed.metricName,
                            value = 1.0,
                            StandardUnit.Count
                        )
                        .addProperty("PageArn", pageArn)
                        .addProperty("RemainingStages", remainingStages.size - 1)
                        .addProperty("StageNumber", stageNumber),
                    Logger.EventType.Alarm,
                    true
                )
            }
            logger.logMetric(
                MetricLogBuilder()
                    .addMetricLog(
                        MetricName.AlarmStagePlayed.metricName,
                        value = 1.0,
                        StandardUnit.Count
                    )
                    .addProperty("PageArn", pageArn)
                    .addProperty(
                        "RemainingStages",
                        remainingStages.size - 1
                    ) // first stage is this stage
                    .addProperty("StageNumber", stageNumber),
                Logger.EventType.Alarm
            )

            Logger.i(
                LOG_TAG,
                "playRemainingStages",
                "playing remaining stages: $remainingStages for page: $pageArn"
            )
        }.andThen(
            Observable.defer {
                Logger.i(
                    LOG_TAG,
                    "playRemainingStages",
                    "starting timer for ${currentStage.stageDuration} minutes for page: $pageArn"
                )
                // Stage duration is in minutes, e.g. 5 becomes a 300-second timer.
                Observable.timer(
                    currentStage.stageDuration * 60L,
                    TimeUnit.SECONDS
                )
            }
        ).subscribe(
            {
                // we call playRemainingStages again with one less stage, removing the stage that already played
                if (mediaPlayer.isPlaying() || vibrator.isVibrating) { // only play the remaining stages if we are still in ALARMING state
                    Logger.i(
                        LOG_TAG,
                        "playRemainingStages",
                        "timer expired, now stopping alarm for $pageArn"
                    )
                    // After the last stage's timer nothing changes: its sound and vibration go on
                    // until stopAlarm is called.
                    if (remainingStages.size > 1) {
                        playRemainingStages(
                            remainingStages.drop(1),
                            pageArn,
                            incidentId,
                            stageNumber + 1
                        )
                    }
                }
            },
            { e ->
                Logger.e(
                    LOG_TAG,
                    "playRemainingStages",
                    "Failed to play remaining stages: $remainingStages for page: $pageArn",
                    e
                )
                // On any failure the stages are dropped and the default siren plays at the default
                // volume, so the page still sounds.
                stopAlarm("playRemainingStages, failed during playing stages for page: $pageArn")
                playAlarm()
                // IllegalStateException is counted apart from all other errors.
                if (e is IllegalStateException) {
                    logger.logMetric(
                        MetricLogBuilder()
                            .addMetricLog(
                                MetricName.AlarmStateError.metricName,
                                value = 1.0,
                                StandardUnit.Count
                            ),
                        Logger.EventType.Alarm
                    )
                } else {
                    logger.logMetric(
                        MetricLogBuilder()
                            .addMetricLog(
                                MetricName.AlarmGeneralError.metricName,
                                value = 1.0,
                                StandardUnit.Count
                            ),
                        Logger.EventType.Alarm
                    )
                }
            }
        )
    }

    /**
     * Clamps the requested level up to the stream minimum, e.g. a request of 0 with a minimum of 1
     * sets 1; the maximum is only logged.
     */
    private fun setVolume(audioVolume: Int, setVolumeContext: String) {
        val maxStreamVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM)
        try {
            val minStreamVolume = audioManager.getStreamMinVolume(AudioManager.STREAM_ALARM)
            val scaledVolume = max(minStreamVolume, audioVolume)
            Logger.i(
                LOG_TAG,
                "setVolume",
                "Attempting to $setVolumeContext $scaledVolume on Device OS: ${Build.VERSION.SDK_INT} that has Max: $maxStreamVolume and Min: $minStreamVolume"
            )
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, scaledVolume, 8)
        } catch (e: SecurityException) {
            Logger.e(
                LOG_TAG,
                "setVolume",
                "Device level Do Not Disturb settings are active and are preventing the ability to adjust the alarm volume",
                e
            )
        }
    }

    /**
     * Saves only when nothing is saved yet: a user volume of 4, then playAlarm twice, still keeps
     * 4 for stopAlarm to restore.
     */
    private fun updateCacheVolume() {
        if (cacheVolume == CACHED_VOLUME_OFF) {
            cacheVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM)
        }
    }
}
