/*
 * Runs the login and device-setup flow as a redux-style epic, turning each dispatched action into
 * an RxJava stream of follow-up actions. A login click becomes a consent request or a browser
 * step; the browser result leads through token exchange, contact listing, profile lookup and
 * either reuse of a local device or merge and creation of a new device, ending in TryActivation.
 * Activation then polls the device state on a timer, resetting the activation code when a minute
 * passes without activation. The polling reads timing and attempt fields on the shared
 * ActivationCodeEventBus, which the activation actions must set before the loop starts. Use-case
 * errors are turned into failure actions through per-operation error handlers rather than ending
 * the stream.
 */
package com.amazon.sos.login.actions

import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.error.ErrorEntity
import com.amazon.sos.error.ErrorEntity.SosError
import com.amazon.sos.error.ErrorEntity.SosError.ActivateDeviceError
import com.amazon.sos.error.ErrorHandler
import com.amazon.sos.error.impl.AuthErrorHandlerImpl
import com.amazon.sos.error.impl.SosActivateDeviceErrorHandlerImpl
import com.amazon.sos.error.impl.SosCreateDeviceErrorHandlerImpl
import com.amazon.sos.error.impl.SosDeleteDeviceErrorHandlerImpl
import com.amazon.sos.error.impl.SosListContactsErrorHandlerImpl
import com.amazon.sos.error.impl.SosResetActivationCodeErrorHandlerImpl
import com.amazon.sos.log.Logger
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.login.reducers.DeviceActivationState
import com.amazon.sos.metrics.MetricName
import com.amazon.sos.notification.DeliveryAddressGetter
import com.amazon.sos.notification.event_bus.impl.ActivationCodeEventBus
import com.amazon.sos.profile.actions.ProfileEpicAction
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Epic
import com.amazon.sos.services.UseCases
import com.amazon.sos.sos_profile.actions.ActivateDeviceAction
import com.amazon.sos.type.DeviceType
import com.amazon.sos.util.TimeUtil
import com.amazon.sos.util.extensions.toObservable
import com.amazonaws.services.cloudwatch.model.StandardUnit

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Only the use cases, clock, event bus and address getter must be supplied; each error handler has
 * a default, so tests can swap in one handler without building the others.
 */
class LoginEpic(
    private val useCases: UseCases,
    private val timeUtil: TimeUtil,
    private val activationCodeEventBus: ActivationCodeEventBus,
    private val deliveryAddressGetter: DeliveryAddressGetter,
    private val activateDeviceErrorHandler: ErrorHandler = SosActivateDeviceErrorHandlerImpl(),
    private val createDeviceErrorHandler: ErrorHandler = SosCreateDeviceErrorHandlerImpl(),
    private val listContactsErrorHandler: ErrorHandler = SosListContactsErrorHandlerImpl(),
    private val resetActivationCodeErrorHandler: ErrorHandler = SosResetActivationCodeErrorHandlerImpl(),
    private val deleteDeviceErrorHandler: ErrorHandler = SosDeleteDeviceErrorHandlerImpl(),
    private val authErrorHandler: ErrorHandler = AuthErrorHandlerImpl()
) : Epic<AppState> {
    private var tenantName: String? = null

    /**
     * The state argument is the snapshot at dispatch time, so branches that read it later inside
     * async callbacks still see those values. Any action not matched here yields an empty stream.
     */
    override fun map(action: Action, state: AppState): Observable<Action> {
        return when (action) {
            is LoginEpicAction.GiveConsent -> {
                // blockingGet holds the calling thread until consent is stored, and the branch
                // then emits nothing.
                useCases.giveConsentUseCase().blockingGet()
                Observable.empty()
            }

            is LoginEpicAction.LoginClick -> {
                // Login only proceeds once the user has given consent
                var hasConsent = useCases.getConsentStatusUseCase().blockingGet()

                // The attempt metric is logged only when consent exists, so a click that only asks
                // for consent is not counted.
                if (hasConsent) {
                    Logger.logMetric(
                        MetricLogBuilder().addMetricLog(MetricName.LoginAttemptCount, 1.0, StandardUnit.Count),
                        null,
                        true
                    )
                    LoginEpicAction.PendingBrowser.toObservable()
                } else {
                    LoginEpicAction.RequestConsent.toObservable()
                }
            }

            is BrowserAction.BrowserResultReceived -> {
                tenantName = "amazon"

                useCases.performAuthTokenRequestUseCase(action.authResp, action.authEx)
                    .flatMapObservable { federatedToken ->
                        val sub = federatedToken.sub!!
                        LoginEpicAction.SetOwner(sub).toObservable()
                    }
            }

            is LoginEpicAction.ClearState -> {
                // A successful reset emits nothing; only a failure produces an action,
                // LogoutFailure.
                useCases.performResetAuthTokensUseCase()
                    .andThen(Observable.empty<Action>())
                    .onErrorReturn { throwable -> ProfileEpicAction.LogoutFailure(throwable) }
            }

            is LoginEpicAction.SetOwner -> {
                Logger.logMetric(
                    MetricLogBuilder().addMetricLog(MetricName.FederationSuccessCount, 1.0, StandardUnit.Count)
                )

                // A non-empty list gives ListContactsSuccess one second later; an empty list gives
                // ListContactsError(EmptyList) at once; a thrown error is classified by
                // listContactsErrorHandler and also ends as ListContactsError, so subscribers get
                // exactly one action.
                useCases.listContactsForLoginUseCase()
                    .flatMapObservable<Action> { contacts ->
                        if (contacts.isNotEmpty()) {
                            LoginEpicAction.ListContactsSuccess(contacts)
                                .toObservable<Action>().delay(1L, TimeUnit.SECONDS)
                        } else {
                            LoginEpicAction.ListContactsError(SosError.ListContactsError.EmptyList)
                                .toObservable()
                        }
                    }
                    .onErrorReturn { throwable ->
                        val error = handleError(throwable, "listContactsForLoginUseCase", listContactsErrorHandler)
                        LoginEpicAction.ListContactsError(error)
                    }
            }

            is LoginEpicAction.GetSosProfileError -> {
                Logger.logMetric(
                    MetricLogBuilder().addMetricLog(MetricName.NoContactFoundCount, 1.0, StandardUnit.Count)
                )

                Observable.empty()
            }

            is LoginEpicAction.SelectContact -> {
                // A missing profile or a profile without a contact is reported with the same
                // EmptyList error as an empty contact list, and a null device list becomes an
                // empty list.
                useCases.getSosProfileUseCase(action.contact.alias)
                    .flatMapObservable<Action> { data ->
                        if (data.sosProfile?.contact != null) {
                            LoginEpicAction.GetSosProfileSuccess(data.sosProfile.contact, data.sosProfile.devices ?: emptyList()).toObservable()
                        } else {
                            LoginEpicAction.GetSosProfileError(SosError.ListContactsError.EmptyList).toObservable()
                        }
                    }
                    .onErrorReturn { throwable ->
                        val error = handleError(throwable, "getSosProfileUseCase", listContactsErrorHandler)
                        LoginEpicAction.GetSosProfileError(error)
                    }
            }

            is LoginEpicAction.GetSosProfileSuccess -> {
                // A local device found for the alias wins over the device list in state; only
                // without one does a non-empty existingDevices list lead to ListDevicesSuccess
                // after one second, and otherwise to ListDevicesFailure.
                useCases.checkForLocalDevicesUseCase(action.contact.alias)
                    .flatMapObservable<Action> { isLocalDeviceFound ->
                        if (isLocalDeviceFound) {
                            LoginEpicAction.AssumeLocalDevice.toObservable()
                        } else if (state.deviceCreationState.existingDevices.isNotEmpty()) {
                            LoginEpicAction.ListDevicesSuccess.toObservable<Action>().delay(1L, TimeUnit.SECONDS)
                        } else {
                            LoginEpicAction.ListDevicesFailure.toObservable()
                        }
                    }
            }

            is LoginEpicAction.SelectName -> {
                Logger.logMetric(
                    MetricLogBuilder().addMetricLog(MetricName.NewUserCount, 1.0, StandardUnit.Count)
                )

                Observable.empty()
            }

            is LoginEpicAction.MergeDevices -> {
                val sub = state.deviceCreationState.sub
                Logger.i(TAG, "MergeDevices", "User $sub is merging ${action.selectedDevices.size} devices")

                Logger.logMetric(
                    MetricLogBuilder().addMetricLog(MetricName.MergedDevicesCount, action.selectedDevices.size.toDouble(), StandardUnit.Count)
                )

                // CreateDevice follows only if the merge completes; a merge error becomes
                // DeleteDeviceFailure, classified with the delete-device handler.
                useCases.mergeDevicesUseCase(action.selectedDevices)
                    .andThen<Action>(LoginEpicAction.CreateDevice.toObservable())
                    .onErrorReturn { throwable ->
                        val error = handleError(throwable, "MergeDevice", deleteDeviceErrorHandler)
                        LoginEpicAction.DeleteDeviceFailure(error)
                    }
            }
            // A failed merge still goes on to create the device
            is LoginEpicAction.DeleteDeviceFailure -> {
                LoginEpicAction.CreateDevice.toObservable()
            }
            is LoginEpicAction.SkipMerge -> {
                // MergeChoiceCount records 0.0 for skipping, while MergeSelection below records
                // 1.0 for the same metric.
                Logger.logMetric(
                    MetricLogBuilder().addMetricLog(MetricName.MergeChoiceCount, 0.0, StandardUnit.Count)
                )

                LoginEpicAction.CreateDevice.toObservable()
            }
            is LoginEpicAction.AssumeLocalDevice -> {
                // defer keeps the logging, metrics and code reset from running until subscription,
                // and the delay shifts every resulting action by one second.
                Observable
                    .defer {
                        Logger.i(TAG, "AssumeLocalDevice", "Assuming local device.")

                        Logger.logMetric(
                            MetricLogBuilder().addMetricLog(MetricName.LoginSuccessCount, 1.0, StandardUnit.Count)
                        )

                        useCases.setLastLoginDateUseCase(Date().time)

                        // flatMap replaces whatever the reset emits, a status or a failure action,
                        // with TryActivation, so activation polling starts in both cases.
                        resetActivationCode()
                            .flatMap<Action> { LoginEpicAction.TryActivation.toObservable() }
                    }
                    .delay(1L, TimeUnit.SECONDS)
            }

            is LoginEpicAction.CreateDevice -> {
                Logger.logMetric(
                    MetricLogBuilder().addMetricLog(MetricName.MccCreateDeviceAttemptCount, 1.0, StandardUnit.Count)
                )

                // The chain runs address lookup, device creation, user registration, last-login
                // update, then TryActivation three seconds later; an error at any step is
                // classified by createDeviceErrorHandler and emitted as CreateDeviceFailure.
                deliveryAddressGetter.getDeliveryAddress()
                    .flatMapObservable<Action> { deliveryAddress ->
                        val selectedContact = state.deviceCreationState.selectedContact

                        useCases.createMccDeviceUseCase.invoke(
                            deliveryAddress = deliveryAddress,
                            type = DeviceType.PUSH_NOTIFICATION,
                            name = state.deviceCreationState.deviceName,
                            contactAlias = selectedContact?.alias
                        )
                        .flatMapCompletable { device ->
                            Logger.i(TAG, "CreateDevice", "Message: ${device.message}")

                            Logger.logMetric(
                                MetricLogBuilder().addMetricLog(MetricName.LoginSuccessCount, 1.0, StandardUnit.Count)
                            )

                            val arn = device.arn
                            // Registration needs both a selected contact and an ARN from creation;
                            // if either is null, the IllegalStateException below goes to
                            // onErrorReturn and ends as CreateDeviceFailure.
                            if (selectedContact != null && arn != null) {
                                useCases.addUserToDbUseCase(
                                    deliveryAddress = deliveryAddress,
                                    deviceArn = arn,
                                    contactAlias = selectedContact.alias,
                                    contactType = selectedContact.type.name
                                )
                            } else {
                                Logger.e(TAG, "CreateDevice", "Missing contact or device ARN")

                                Completable.error(IllegalStateException("Missing contact or device ARN"))
                            }
                        }
                        .andThen(useCases.setLastLoginDateUseCase(lastLoginDate = Date().time))
                        .flatMapObservable<Action> {
                            LoginEpicAction.TryActivation.toObservable<Action>().delay(3L, TimeUnit.SECONDS)
                        }
                        .onErrorReturn { throwable ->
                            val error = handleError(throwable, "CreateDevice", createDeviceErrorHandler)
                            LoginEpicAction.CreateDeviceFailure(error)
                        }
                }
            }

            is LoginEpicAction.MergeSelection -> {
                Logger.logMetric(
                    MetricLogBuilder().addMetricLog(MetricName.MergeChoiceCount, 1.0, StandardUnit.Count)
                )
                Observable.empty()
            }

            is LoginEpicAction.TryActivation -> {
                Logger.i(TAG, "TryActivation", "Trying to activate...")

                Logger.logMetric(
                    MetricLogBuilder().addMetricLog(MetricName.ActivationAttemptCount, 1.0, StandardUnit.Count)
                )

                // The launch time must be set before polling starts, because each check measures
                // the one-minute reset threshold from it. A new BehaviorSubject and a zeroed
                // attempt count keep earlier activation runs from leaking in.
                activationCodeEventBus.timePushNotificationLaunched = timeUtil.currentTimeMillis()
                activationCodeEventBus.reset(BehaviorSubject.create())
                activationCodeEventBus.activationAttempts = 0

                handleActivationLoop(isRetry = false)
            }

            is LoginEpicAction.RetryActivation -> {
                Logger.i(TAG, "RetryActivation", "Trying to activate...")

                Logger.logMetric(
                    MetricLogBuilder().addMetricLog(MetricName.RetryActivationAttemptCount, 1.0, StandardUnit.Count)
                )

                // Unlike TryActivation, the launch time is not set here; resetActivationCode sets
                // it only after a successful reset.
                activationCodeEventBus.reset(BehaviorSubject.create())
                activationCodeEventBus.activationAttempts = 0

                resetActivationCode()
                    .flatMap {
                        // The reset's own action is dropped and replaced by the loop's output, so
                        // a failed reset still starts polling.
                        handleActivationLoop(isRetry = true)
                    }
            }

            is LoginEpicAction.LogoutClick -> {
                useCases.performResetAuthTokensUseCase()
                    .andThen(
                        Observable.defer {
                            Observable.just(ProfileEpicAction.LogoutSuccess as Action)
                        }

                    )
                    .onErrorReturn { throwable -> ProfileEpicAction.LogoutFailure(throwable) }
            }

            else -> Observable.empty()
        }
    }

    /**
     * defer repeats the state check on every resubscription, and repeatWhen resubscribes ten
     * seconds after each check completes. take caps the emitted actions, not the checks, at 13,
     * because checks that emit nothing don't count. takeUntil passes on the first success or
     * failure action and then stops the loop.
     */
    private fun handleActivationLoop(isRetry: Boolean): Observable<Action> {
        return Observable.defer { evaluateDeviceActivationState(isRetry) }
            .repeatWhen { completed -> completed.delay(CHECK_ACTIVATION_DELAY, TimeUnit.SECONDS) }
            .take(MAX_ACTIVATION_CHECKS)
            .takeUntil { it is LoginEpicAction.DeviceActivationSuccess || it is LoginEpicAction.DeviceActivationFailure }
    }

    /**
     * Each check reads the stored activation state once and maps it to zero or one action. Checks
     * that emit nothing let the loop repeat.
     */
    private fun evaluateDeviceActivationState(isRetry: Boolean): Observable<Action> {
        return useCases.getDeviceActivationStateUseCase()
            .flatMapObservable<Action> { deviceActivationState ->
                Logger.i(TAG, "evaluateDeviceActivationState", "evaluating device activation state: $deviceActivationState")

                when (deviceActivationState) {
                    is DeviceActivationState.LoggedOut -> {
                        LoginEpicAction.PendingBrowser.toObservable()
                    }

                    is DeviceActivationState.ActivatingDevice -> {
                        // activationAttempts is read once per check here and never written in this
                        // method; the two activation actions set it to 0.
                        val amtActivationAttempts = activationCodeEventBus.activationAttempts
                        return@flatMapObservable Observable.defer {
                            when {
                                // With launch time t, a check at t+65000 ms has passed the 60000
                                // ms threshold and resets the code, which moves the launch time
                                // forward so the next reset waits another minute; a check at
                                // t+50000 ms emits nothing.
                                amtActivationAttempts > 1 -> activateFailure()
                                timeUtil.currentTimeMillis() > (activationCodeEventBus.timePushNotificationLaunched + DELAY_BEFORE_RETRYING_ACTIVATION_CODE_RESET_MILLI) -> resetActivationCode()
                                else -> Observable.empty()
                            }
                        }
                    }

                    is DeviceActivationState.DeviceActivated -> {
                        Logger.i(TAG, "evaluateDeviceActivationState", "Device activated")

                        // isRetry only selects which success metric is logged; the emitted action
                        // is the same.
                        if (isRetry) {
                            Logger.logMetric(
                                MetricLogBuilder().addMetricLog(MetricName.RetryActivationSuccessCount, 1.0, StandardUnit.Count),
                                null,
                                true
                            )
                        } else {
                            Logger.logMetric(
                                MetricLogBuilder().addMetricLog(MetricName.ActivationSuccessCount, 1.0, StandardUnit.Count),
                                null,
                                true
                            )
                        }

                        // Success is delayed one second, and because takeUntil matches it, it is
                        // the last action from the loop.
                        return@flatMapObservable Observable.defer {
                            LoginEpicAction.DeviceActivationSuccess.toObservable<Action>()
                        }.delay(1L, TimeUnit.SECONDS)
                    }

                    else -> {
                        // Any other activation state emits nothing, so polling continues until the
                        // cap.
                        Observable.empty()
                    }
                }
            }
    }

    /**
     * Gets the device ARN, then asks for a new activation code. On success it schedules code
     * expiration with the same one-minute delay used as the reset threshold, then restarts the
     * launch timer and emits a status action. Any other result, or an error from the reset call,
     * becomes DeviceActivationFailure, which ends a running poll loop.
     */
    private fun resetActivationCode(): Observable<Action> {
        return useCases.getDeviceArnUseCase()
            .flatMapObservable { deviceArn ->
                useCases.resetMccActivationCodeUseCase(deviceArn)
                    .flatMapObservable<Action> { resetStatus ->
                        when (resetStatus) {
                            is ActivateDeviceAction.ResetMccActivationCodeSuccess -> {
                                useCases.scheduleActivationCodeExpirationUseCase(DELAY_BEFORE_RETRYING_ACTIVATION_CODE_RESET_MILLI)
                                    .andThen(
                                        Observable.defer {
                                            Logger.i(TAG, "resetActivationCode", "reset code")

                                            // Setting the time only after scheduling keeps the
                                            // one-minute threshold measured from the moment the
                                            // new code exists.
                                            activationCodeEventBus.timePushNotificationLaunched = timeUtil.currentTimeMillis()

                                            LoginEpicAction.SetActivateStatus("Resetting activation code...").toObservable()
                                        }
                                    )
                            }
                            else -> {
                                // Only a ResetMccActivationCodeFailure carries errorDetails; any
                                // other result logs "unknown".
                                val logMessage = (resetStatus as? ActivateDeviceAction.ResetMccActivationCodeFailure)?.errorDetails
                                Logger.e(TAG, "resetActivationCode", "${logMessage ?: "unknown"}")

                                Observable.just(LoginEpicAction.DeviceActivationFailure(SosError.ResetActivationCodeError.Unknown))
                            }
                        }
                    }
                    .onErrorReturn { throwable ->
                        val error = handleError(throwable, "resetActivationCode", resetActivationCodeErrorHandler)
                        LoginEpicAction.DeviceActivationFailure(error)
                    }
            }
    }

    /**
     * Deferred so the log line is written only when the loop subscribes; the
     * MaxActivationsExceeded failure it emits also stops the loop through takeUntil.
     */
    private fun activateFailure(): Observable<Action> {
        return Observable.defer {
            Logger.i(TAG, "activateFailure", "Failed to activate within 2 attempts")

            LoginEpicAction.DeviceActivationFailure(ActivateDeviceError.MaxActivationsExceeded).toObservable()
        }
    }

    /**
     * Passes the class tag and a call-site label to the chosen handler, which returns the
     * ErrorEntity placed in the failure action.
     */
    private fun handleError(throwable: Throwable, method: String, errorHandler: ErrorHandler): ErrorEntity {
        return errorHandler.handleError(throwable, TAG, method)
    }

    companion object {
        const val TAG = "LoginEpic"
        /**
         * Applied with take in handleActivationLoop, so it limits emitted actions rather than
         * timer ticks.
         */
        const val MAX_ACTIVATION_CHECKS = 13L
        /**
         * One minute in milliseconds, used both as the reset threshold and as the delay for
         * scheduling code expiration.
         */
        const val DELAY_BEFORE_RETRYING_ACTIVATION_CODE_RESET_MILLI = 60000L
        /**
         * Seconds between the end of one activation check and the start of the next.
         */
        const val CHECK_ACTIVATION_DELAY = 10L

        const val UUID_LENGTH = 8

        const val MAX_DEVICE_NAME_LENGTH = 50
        /**
         * Building the pattern from MAX_DEVICE_NAME_LENGTH keeps it a compile-time constant. Names
         * of 6 to 50 letters, digits, underscores, spaces or hyphens match, so "My Phone" passes
         * while "abc" and "phone!" fail.
         */
        const val VALID_DEVICE_PATTERN = "^[a-zA-Z0-9_ -]{6,${MAX_DEVICE_NAME_LENGTH}}$"
        /**
         * Formatted with one string argument in place of %s.
         */
        const val DEVICE_NAME_FORMAT = "Android Channel %s"
    }
}
