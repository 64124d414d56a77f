/*
 * Turns startup actions into follow-up actions by chaining use cases. On StartUp it syncs the
 * device, then checks authorization, then activation, and emits Activated, FailedActivation,
 * NotActivated, RequestConsent or StartUpError. FailedActivation in turn yields a navigation
 * action to the paging readiness tab. Several steps block the calling thread, while cleanup of
 * expired pages, stale incidents and orphaned surveys runs detached on the io scheduler. Every
 * other action produces an empty stream.
 */
package com.amazon.sos.app.actions

import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.log.Logger
import com.amazon.sos.login.reducers.DeviceActivationState
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.out_of_sync_alarm.OutOfSyncAlarmScheduler
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Epic
import com.amazon.sos.services.UseCases
import com.amazon.sos.storage.survey.SurveyDao
import com.amazon.sos.util.TimeUtil
import com.amazon.sos.util.extensions.toObservable

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * Holds no state of its own beyond the injected collaborators; the AppState handed to map is the
 * only input besides the action.
 */
class AppEpic(
    private val useCases: UseCases,
    private val logger: Logger,
    private val timeUtil: TimeUtil,
    private val outOfSyncAlarmScheduler: OutOfSyncAlarmScheduler,
    private val surveyDao: SurveyDao
) : Epic<AppState> {

    /**
     * Errors raised inside the authorization chain are caught by the outer onErrorReturn and
     * become StartUpError, so that stream ends normally instead of failing.
     */
    override fun map(action: Action, state: AppState): Observable<out Action> {
        // The sync and worker-cancel steps run synchronously before any Observable is built, so a
        // failure there throws out of map rather than being turned into StartUpError.
        return when (action) {
            is AppAction.StartUp -> {
                // Make sure the device is synced
                useCases.syncDeviceUseCase.invoke()
                    .andThen(useCases.cancelBulkReadWorkerUseCase.invoke())
                    .blockingAwait()
                
                // Authorization picks the branch: authorized devices go on to the activation
                // check, unauthorized ones to the consent check.
                useCases.getDeviceAuthorizationStateUseCase.invoke().toObservable()
                    .flatMap<Action> { isAuthorized ->
                        if (isAuthorized) {
                            // Only DeviceActivated counts as activated; any other activation state
                            // takes the unactivated hydration path, which ends in FailedActivation
                            // or StartUpError.
                            useCases.checkActivationUseCase.invoke().toObservable()
                                .flatMap<Action> { deviceActivationState ->
                                    if (deviceActivationState is DeviceActivationState.DeviceActivated) {
                                        // A profile state that differs from a fresh AppState's
                                        // default means the state is already loaded, so it is
                                        // emitted as is after starting cleanup; a default profile
                                        // instead triggers the delivery address update and full
                                        // hydration.
                                        if (state.profileState != AppState().profileState) {
                                            // Delete old data that we don't need to keep in the db, in a background thread
                                            this.useCases.deleteExpiredPagesUseCase.invoke(
                                                timeUtil.currentTimeMillis() - THIRTY_DAYS_MILLI
                                            )
                                                .andThen(this.useCases.deleteStaleIncidentsUseCase.invoke())
                                                .andThen(surveyDao.deleteOrphanedSurveys())
                                                .subscribeOn(Schedulers.io())
                                                .subscribe({}) { error -> logger.e(TAG, "deleteExpiredPagesAndIncidentsUseCase", "Error: ${error.localizedMessage}", error) }
                                            // Activated is emitted at once without waiting for the
                                            // cleanup, whose errors are only logged and never
                                            // reach this stream.
                                            AppAction.Activated(state).toObservable()
                                        } else {
                                            // Update delivery address
                                            this.useCases.updateDeliveryAddressUseCase.invoke().blockingAwait()

                                            // Hydrate paging readiness
                                            this.useCases.hydrateReadinessStateUseCase.invoke(state).flatMapObservable { hydratedReadinessState ->
                                                this.useCases.hydrateAppStateUseCase.invoke(state, hydratedReadinessState).flatMapObservable<Action> { hydratedState ->
                                                    AppAction.Activated(hydratedState).toObservable()
                                                }.onErrorReturn { throwable ->
                                                    AppAction.StartUpError(throwable)
                                                }.doOnNext {
                                                    // If the user has offline alarms enabled, schedule the out-of-sync alarm job
                                                    when (it) {
                                                        is AppAction.Activated -> {
                                                            // doOnNext sits after onErrorReturn, so a
                                                            // StartUpError passes through without touching the
                                                            // scheduler; only an Activated whose offline alarm
                                                            // settings are enabled schedules the out-of-sync
                                                            // job.
                                                            val userSettings = it.hydratedState.profileState.userSettings!!
                                                            if (userSettings.offlineAlarmSettings.isEnabled) {
                                                                outOfSyncAlarmScheduler.scheduleJob()
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // Hydrate paging readiness
                                        this.useCases.hydrateUnactivatedReadinessStateUseCase.invoke(state).flatMapObservable { hydratedReadinessState ->
                                            this.useCases.hydrateAppStateUseCase.invoke(state, hydratedReadinessState).flatMapObservable<Action> { hydratedState ->
                                                AppAction.FailedActivation(hydratedState).toObservable()
                                            }.onErrorReturn { throwable ->
                                                AppAction.StartUpError(throwable)
                                            }
                                        }
                                    }
                                }
                        } else {
                            // blockingGet reads the consent flag synchronously: true yields
                            // NotActivated, false yields RequestConsent.
                            if (useCases.getConsentStatusUseCase.invoke().blockingGet()) {
                                AppAction.NotActivated.toObservable()
                            } else {
                                AppAction.RequestConsent.toObservable()
                            }
                        }
                    }
                    .onErrorReturn { error ->
                        AppAction.StartUpError(error)
                    }
            }
            is AppAction.FailedActivation -> {
                // A failed activation is answered by switching to the paging readiness tab.
                NavigationAction.SelectPagingReadinessTab().toObservable()
            }
            else -> Observable.empty()
        }
    }
    companion object {
        /**
         * Tag for the cleanup error log. The cutoff passed to deleteExpiredPagesUseCase is the
         * current time minus THIRTY_DAYS_MILLI, which is 30 × 86,400,000 = 2,592,000,000 ms.
         */
        const val TAG = "AppEpic"
        // days * hours * minutes * seconds * milliseconds
        const val THIRTY_DAYS_MILLI: Long = 30L * 24 * 60 * 60 * 1000
    }
}
