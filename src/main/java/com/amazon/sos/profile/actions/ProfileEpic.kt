/*
 * Turns profile and alarm-stage UI actions into follow-up actions for the app's redux-style store
 * by running the matching use case and mapping its completion or error to result actions. Stage
 * changes build a new stage list from the current state's paging settings, save it, and on success
 * emit the new list, sometimes with a pop of the screen. Sound previews go into a subject instead
 * of being played at once. A pipeline built at construction debounces them and plays only the last
 * one on a single background thread. Errors become failure actions, and one branch only logs them
 * and emits nothing.
 */
package com.amazon.sos.profile.actions

import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.constant.NotificationSound
import com.amazon.sos.log.Logger
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.actions.NavigationAction.PopScreen
import com.amazon.sos.navigation.reducers.Screen
import com.amazon.sos.profile.views.alarm.StageEdit
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Epic
import com.amazon.sos.services.UseCases
import com.amazon.sos.storage.paging_settings.alarm.Stage
import com.amazon.sos.storage.user_settings.OfflineAlarmSettings
import com.amazon.sos.util.TimeUtil
import com.amazon.sos.util.extensions.toObservable
import com.amazonaws.services.cloudwatch.model.StandardUnit

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

class ProfileEpic(private val useCases: UseCases, private val timeUtil: TimeUtil) : Epic<AppState> {

    /**
     * Holds the latest previewed sound and volume. Only initiatePlayAlarmNotificationSound feeds
     * it, and only the init pipeline reads it.
     */
    private val notificationSoundActionWatcher = BehaviorSubject.create<SoundWithVolume>()
    /**
     * Property initializers and init blocks run in textual order, so this must stay above the init
     * block or the debounce would read 0.
     */
    private val SOUND_DEBOUNCING_MS_TIME: Long = 250

    companion object {
        const val TAG = "ProfileEpic"
    }

    /**
     * Example: previews at 0, 100 and 200 ms give only the 200 ms one, played at about 450 ms.
     * Playback errors are completed away inside playAlarmNotificationSound, so they never reach
     * the error callback.
     */
    init {
        // Debounced so that only the latest previewed sound gets played
        notificationSoundActionWatcher
                .debounce(SOUND_DEBOUNCING_MS_TIME, TimeUnit.MILLISECONDS)
                .switchMap {
                    // Moves each emission onto the single scheduler, so the blocking playback runs
                    // there and previews play one after another.
                    Observable
                            .just(it)
                            .subscribeOn(Schedulers.single())}
                .subscribe(
                        { playAlarmNotificationSound(it.notificationSound.soundPath, it.volume) },
                        { Logger.w("SettingsEpic", "playAlarmNotificationSound", "Error Encountered: $it") }
                )
    }

    /**
     * Each branch returns the follow-up actions for one action type, and any other action yields
     * an empty stream. The !! branches throw here, before a stream exists, when the settings in
     * state are null.
     */
    override fun map(action: Action, state: AppState): Observable<Action> {

        return when (action) {
            is ProfileUiAction.UploadLogs -> {
                // The branch hands off to uploadCloudWatchLogs, and its result comes back as a
                // success or failure action.
                uploadCloudWatchLogs()
            }
            is StageEditUiAction.PlaySelectedNotificationSound -> {
                // Returns empty at once, because the sound plays later through the debounced
                // pipeline.
                initiatePlayAlarmNotificationSound(NotificationSound(action.soundName, action.soundPath), action.volume)
            }
            is ProfileUiAction.UpdateStages -> {
                // The defer builds the success action only after the save completes, and
                // onErrorReturn turns a failed save into a failure action so the stream ends
                // normally.
                useCases.saveAlarmStagesUseCase(action.stages)
                        .andThen(Observable.defer { Observable.just<Action>(ProfileEpicAction.UpdateAlarmStagesSuccess(action.stages)) })
                        .onErrorReturn { ProfileEpicAction.UpdateAlarmStagesFailure(it) }
            }
            is ProfileUiAction.DeleteStage -> {
                // This copies the state's list so it can be changed without touching the state.
                val alarmStages = state.profileState.pagingSettings!!.alarmSettings!!.alarmStages.toMutableList()
                // Removes only the first element equal to the stage. If none matches, the
                // unchanged list is still saved.
                alarmStages.remove(action.stage)
                useCases.saveAlarmStagesUseCase(alarmStages)
                        .andThen(Observable.defer { Observable.just<Action>(ProfileEpicAction.UpdateAlarmStagesSuccess(alarmStages)) })
                        .onErrorReturn { ProfileEpicAction.UpdateAlarmStagesFailure(it) }
            }
            is StageListUiAction.ExitStageEdit -> {
                NavigationAction.PopScreen.toObservable()
            }
            is StageListUiAction.StartStageAdd,
            is StageListUiAction.StartStageEdit -> {
                // Adding and editing both open the same full-screen StageEdit screen.
                NavigationAction.Push(Screen(StageEdit::class.java.name, isFullScreen = true)).toObservable()
            }
            is StageListUiAction.StartAlarmStagesReadinessCheck -> {
                playAlarmStage(action.stage)
            }
            is StageListUiAction.StopAlarmStagesReadinessCheck -> {
                stopAlarmStage()
            }
            is ProfileUiAction.EditStage -> {
                // Replaces every element equal to the stage being edited. If that stage is null or
                // not found, the list is saved unchanged.
                val alarmStages = state.profileState.pagingSettings?.alarmSettings?.alarmStages?.map {
                    if (it == state.profileState.currentlyEditedStage) action.stage else it
                }!!
                useCases.saveAlarmStagesUseCase(alarmStages)
                        .andThen(Observable.defer { Observable.just<Action>(ProfileEpicAction.UpdateAlarmStagesSuccess(alarmStages), NavigationAction.PopScreen) })
                        .onErrorReturn { ProfileEpicAction.UpdateAlarmStagesFailure(it) }
            }
            is ProfileUiAction.AddStage -> {
                // The new stage goes at the end of the list.
                val alarmStages = state.profileState.pagingSettings?.alarmSettings?.alarmStages!! + action.stage
                useCases.saveAlarmStagesUseCase(alarmStages)
                        .andThen(Observable.defer { Observable.just<Action>(ProfileEpicAction.UpdateAlarmStagesSuccess(alarmStages), NavigationAction.PopScreen) })
                        .onErrorReturn { ProfileEpicAction.UpdateAlarmStagesFailure(it) }

            }
            is ProfileUiAction.ToggleSupportsFullScreenNotification -> {
                // The new value is the negation of the flag currently in state.
                val newSupportsFullScreen = !state.profileState.pagingSettings!!.supportsFullScreenNotification
                return useCases.saveSupportsFullScreenNotificationSettingsUseCase(newSupportsFullScreen)
                        .andThen(Observable.just<Action>(ProfileEpicAction.ToggleSupportsFullScreenNotificationSuccess(newSupportsFullScreen)))
                        .doOnError { Logger.e(TAG, "ToggleSupportsFullScreenNotification", "Failed to update value: ${it.localizedMessage}", it) }
                        .onErrorResumeNext(Observable.empty<Action>())
            }
            is ProfileUiAction.SelectVisualMode -> {
                useCases
                        .saveVisualModeUseCase(action.mode)
                        .andThen(Observable.just<Action>(ProfileEpicAction.DisplayThemeSaveSuccess(action.mode), PopScreen))
                        .onErrorReturn { ProfileEpicAction.DisplayThemeSaveFailure(it) }
            }
            is ProfileUiAction.BackOutOfOfflineAlarmEditView -> {
                // Decides whether leaving the offline-alarm editor needs a confirm dialog. With no
                // saved settings every match is false, so the dialog shows.
                val originalOfflineAlarmSettings = state.profileState.userSettings?.offlineAlarmSettings
                val currentOfflineAlarmSettings = state.profileState.currentlyEditedOfflineAlarmSettings
                val enabledMatches = originalOfflineAlarmSettings?.let { currentOfflineAlarmSettings.isEnabled == originalOfflineAlarmSettings.isEnabled } ?: false
                val soundEnabledMatches = originalOfflineAlarmSettings?.let { currentOfflineAlarmSettings.isSoundEnabled == originalOfflineAlarmSettings.isSoundEnabled } ?: false
                val minutesBeforeMatches = originalOfflineAlarmSettings?.let { currentOfflineAlarmSettings.minutesBeforeAlarm == originalOfflineAlarmSettings.minutesBeforeAlarm } ?: false

                // Leaves quietly when the enabled flag is unchanged and either the alarm is now
                // disabled or sound and interval are unchanged too. Example: saved enabled at 10
                // minutes, edited to 15 minutes, gives the dialog. Both disabled with a changed
                // interval gives PopScreen.
                if (enabledMatches && (!currentOfflineAlarmSettings.isEnabled || (soundEnabledMatches && minutesBeforeMatches))) {
                    Observable.just<Action>(PopScreen)
                } else {
                    Observable.just<Action>(ProfileEpicAction.ShowOfflineAlarmCancelDialog)
                }
            }
            is ProfileEpicAction.SaveOfflineAlarmSettings -> {
                Logger.i("ProfileEpic", "SaveOfflineAlarmSettings", "${if (action.isEnabled) "Enable" else "Disable"} OfflineAlarmSettings ${if (action.isSoundEnabled) "with Sound" else "without Sound"} at ${action.minutesBefore} minute intervals")
                // Records one count per save, with the chosen flags and interval as properties.
                Logger.logMetric(
                        MetricLogBuilder()
                                .addDimension("UserAction", "SaveOfflineAlarmSettings")
                                .addMetricLog("Count", 1L, StandardUnit.Count)
                                .addProperty("enabled", action.isEnabled)
                                .addProperty("withSound", action.isSoundEnabled)
                                .addProperty("interval", action.minutesBefore),
                        Logger.EventType.Store
                )
                // The constructor takes the interval second, between the two flags.
                val newSettings = OfflineAlarmSettings(action.isEnabled, action.minutesBefore, action.isSoundEnabled)
                useCases.saveAndScheduleOfflineAlarmUseCase(newSettings)
                        .andThen(Observable.just<Action>(ProfileEpicAction.SaveOutOfSyncAlarmSuccess(newSettings), PopScreen))
                        .onErrorReturn { ProfileEpicAction.SaveOutOfSyncAlarmFailure(it) }
            }
            is AndroidAuto.OnSwitchNotificationMirroring -> {
                useCases.saveCarNotificationMirroringUseCase(action.newValue)
                    .andThen(Observable.just<Action>(AndroidAuto.OnSwitchNotificationMirroringSuccess(action.newValue)))
                    .onErrorReturn {
                        // This branch logs the error and also emits a failure action, unlike the
                        // toggle branch.
                        Logger.e("AndroidAuto", "OnSwitchNotificationMirroring", "Failed to update value: ${it.localizedMessage}", it)
                        AndroidAuto.OnSwitchNotificationMirroringFailure(it)
                    }
            }
            else -> Observable.empty()
        }
    }

    /**
     * Queues the preview for the debounced pipeline and returns immediately, so rapid changes do
     * not each trigger a sound.
     */
    fun initiatePlayAlarmNotificationSound(notificationSound: NotificationSound, volume: Int): Observable<Action> {
        notificationSoundActionWatcher.onNext(SoundWithVolume(notificationSound, volume))
        return Observable.empty()
    }

    /**
     * Blocks the calling thread until playback completes or fails. The init pipeline calls it on
     * the single scheduler and ignores the returned empty stream.
     */
    fun playAlarmNotificationSound(soundPath: String, volume: Int): Observable<Action> {
        useCases.playNotificationSoundUseCase.invoke(soundPath, volume).onErrorComplete().blockingAwait()
        return Observable.empty()
    }

    fun uploadCloudWatchLogs(): Observable<Action> {
        // The upload's result value is discarded, and only success or failure is reported.
        return useCases.uploadLogsUseCase()
                .flatMapObservable {
                    Observable.just<Action>(ProfileEpicAction.UploadLogsSuccess)
                }
                .onErrorReturn {
                    ProfileEpicAction.UploadLogsFailure
                }
    }

    fun saveAlarmStages(alarmStages: List<Stage>) {
        useCases.saveAlarmStagesUseCase(alarmStages)
    }

    fun playAlarmStage(stage: Stage): Observable<Action> {
        // toSingle turns the completion into one item, so exactly one success action follows.
        return useCases.playAlarmUseCase(stage)
                .toSingle { }
                .flatMapObservable {
                    Observable.just<Action>(StageListUiAction.PlayAlarmStageSuccess)
                }
                .onErrorReturn {
                    StageListUiAction.PlayAlarmStageFailure
                }
    }

    fun stopAlarmStage(): Observable<Action> {
        // This works the same way as playAlarmStage, with stop-specific result actions.
        return useCases.stopAlarmStageUseCase()
                .toSingle { }
                .flatMapObservable {
                    Observable.just<Action>(StageListUiAction.StopAlarmStageSuccess)
                }
                .onErrorReturn {
                    StageListUiAction.StopAlarmStageFailure
                }
    }

    /**
     * Bundles sound and volume so they pass through the subject as one item.
     */
    private data class SoundWithVolume(
            val notificationSound: NotificationSound,
            val volume: Int
    )
}
