/*
 * Turns each incoming Redux action for the profile screen into a stream of follow-up actions. It
 * calls use cases to load the profile, create, update, delete and activate devices, and add a
 * device to a plan. Most use-case branches end in onErrorReturn, so a failure ends the stream with
 * one failure action instead of an error. Branches feed each other: update and delete successes
 * lead to a profile refresh, activation success emits a plan update plus a delayed risks refresh,
 * and either plan outcome leads to DoneCreating after three seconds. Count metrics are logged when
 * the profile is opened, when a load fails, when a create is attempted and when a plan add
 * succeeds.
 */
package unnamed

import android.content.Context
import com.amazon.sos.R
import com.amazon.sos.GetSosProfileQuery
import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.log.Logger
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.metrics.MetricName
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.reducers.Screen
import com.amazon.sos.paging_readiness.actions.GetRisksAction
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Epic
import com.amazon.sos.services.UseCases
import com.amazon.sos.sos_profile.actions.ActivateDeviceAction
import com.amazon.sos.sos_profile.actions.CreateDeviceAction
import com.amazon.sos.sos_profile.actions.SosProfileEpicAction
import com.amazon.sos.sos_profile.actions.UpdatePlan
import com.amazon.sos.sos_profile.utils.deviceTypeMap
import com.amazon.sos.sos_profile.views.nav.SosProfileController
import com.amazonaws.services.aws_android_sdk_sos.model.DeviceStatus
import com.amazonaws.services.cloudwatch.model.StandardUnit
import io.reactivex.Observable
import java.time.Instant
import java.util.concurrent.TimeUnit

/**
 * Holds no state of its own. The Context is read only to build the localized create-failure
 * messages, and the state argument of map is read only by the activation-success branch.
 */
class SosProfileEpic(
    private val useCases: UseCases,
    private val context: Context
) : Epic<AppState> {

    companion object {
        /**
         * Passed as the first argument to every Logger.e and Logger.i call below, so all log lines
         * from this epic share one tag.
         */
        const val TAG = "SosProfileEpic"
    }

    /**
     * Receives every dispatched action with the current state and returns the actions to dispatch
     * next. Actions with no branch get Observable.empty, so the epic emits nothing for them rather
     * than echoing them back.
     */
    override fun map(action: Action, state: AppState): Observable<Action> {
        return when (action) {
            is SosProfileEpicAction.PushSosProfile -> {
                // Records 1.0 on the view metric when the profile is opened. The load-failure
                // branch below records 0.0 on the same metric, so the metric separates opens from
                // failed loads.
                Logger.logMetric(MetricLogBuilder().addMetricLog(MetricName.MccViewProfileCount, 1.0, StandardUnit.Count))

                // Observable.just emits in order, so the navigation push is dispatched before
                // GetSosProfile starts the load.
                Observable.just(
                    NavigationAction.Push(Screen(SosProfileController::class.java.name, true)),
                    SosProfileEpicAction.GetSosProfile
                )
            }
            is SosProfileEpicAction.Refresh,
            is SosProfileEpicAction.DeleteMccDeviceSuccess,
            is SosProfileEpicAction.UpdateMccDeviceSuccess ->
                useCases.getSosProfileUseCase.invoke()
                    .flatMapObservable { data ->
                        return@flatMapObservable Observable.just<Action>(SosProfileEpicAction.RefreshProfileData(data = data))
                    }
                    .onErrorReturn { error ->
                        Logger.e(TAG, "Refresh", "Error: ${error.localizedMessage}", error)
                        // Refresh and the two device success actions share this branch. It calls
                        // getSosProfileUseCase, not the get-and-save use case, and does not look
                        // up the device ARN the way GetSosProfile does.
                        SosProfileEpicAction.FailedToRefresh
                    }
            is SosProfileEpicAction.GetSosProfile ->
                useCases.getAndSaveSosProfileUseCase.invoke()
                    .flatMapObservable { data ->
                        return@flatMapObservable useCases.getDeviceArnUseCase.invoke()
                            .flatMapObservable { deviceArn ->
                                return@flatMapObservable Observable.just<Action>(
                                    SosProfileEpicAction.GetSosProfileSuccess(
                                        data = data,
                                        currentDeviceArn = deviceArn
                                    )
                                )
                            }
                    }
                    .onErrorReturn { error ->
                        Logger.e(TAG, "GetSosProfile", "Error: ${error.localizedMessage}", error)
                        // An error from either the profile call or the device ARN call ends up
                        // here, because the ARN call is nested inside the first flatMapObservable.
                        Logger.logMetric(MetricLogBuilder().addMetricLog(MetricName.MccViewProfileCount, 0.0, StandardUnit.Count))

                        // The Throwable itself is passed on, whereas the device branches pass only
                        // message strings.
                        SosProfileEpicAction.GetSosProfileFailure(error)
                    }
            is SosProfileEpicAction.UpdateMccDevice ->
                useCases.updateMccDeviceUseCase
                    .invoke(
                        deviceArn = action.existingDevice.arn,
                        type = deviceTypeMap(action.existingDevice.type),
                        name = action.name,
                        deliveryAddress = action.existingDevice.deliveryAddress
                    )
                    .flatMapObservable { result ->
                        Logger.i(TAG, "UpdateMccDevice", "Message: ${result.updateDevice?.message}")

                        // A call that completes is still checked. Only success == true gives the
                        // success action; false or a null updateDevice gives the failure action.
                        // Only the name changes; the ARN, mapped type and delivery address are
                        // copied from the existing device.
                        return@flatMapObservable Observable.just<Action>(
                            if (result.updateDevice?.success == true) {
                                // This action is handled by the refresh branch above, which
                                // reloads the profile.
                                SosProfileEpicAction.UpdateMccDeviceSuccess(
                                    name = action.name
                                )
                            } else {
                                // If updateDevice is null, the message interpolates as the text
                                // null, giving "Error: null".
                                SosProfileEpicAction.UpdateMccDeviceFailure("Error: ${result.updateDevice?.message}")
                            }
                        )
                    }
                    .onErrorReturn { error ->
                        Logger.e(TAG, "UpdateMccDevice", "Error: ${error.localizedMessage}", error)
                        // Thrown errors get a fixed message instead of the server text.
                        SosProfileEpicAction.UpdateMccDeviceFailure("Failed to update device.")
                    }
            is CreateDeviceAction.CreateMccDevice -> {
                // Logged before the call, so failed requests are counted too. The matching success
                // metric is logged only after a plan add succeeds.
                Logger.logMetric(
                    MetricLogBuilder()
                        .addMetricLog(MetricName.MccCreateDeviceAttemptCount, 1.0, StandardUnit.Count)
                )

                useCases.createMccDeviceUseCase
                    .invoke(
                        action.deliveryAddress,
                        action.type,
                        action.name
                    )
                    .flatMapObservable { result ->
                        Logger.i(TAG, "CreateMccDevice", "Message: ${result.message}")

                        // A null or blank arn counts as failure even when the call returned
                        // normally. In that case result.message is appended to the localized
                        // prefix, e.g. "<prefix>: <message>".
                        return@flatMapObservable Observable.just<Action>(
                            if (result.arn.isNullOrBlank()) {
                                CreateDeviceAction.CreateMccDeviceFailure(
                                    "${context.getString(R.string.create_device_failed)}: ${result.message}"
                                )
                            } else {
                                // The new device is built locally with version 0 and
                                // NOT_ACTIVATED status from the request fields, not re-read from
                                // the server. The success action also carries the current time.
                                CreateDeviceAction.CreateMccDeviceSuccess(
                                    device = GetSosProfileQuery.Device(
                                        name = action.name,
                                        type = action.type.rawValue,
                                        versionNumber = 0,
                                        arn = result.arn,
                                        status = DeviceStatus.NOT_ACTIVATED.toString(),
                                        deliveryAddress = action.deliveryAddress
                                    ),
                                    result.message,
                                    Instant.now()
                                )
                            }
                        )
                    }
                    .onErrorReturn { error ->
                        Logger.e(TAG, "CreateMccDevice", "Error: ${error.localizedMessage}", error)
                        // Thrown errors give the localized prefix alone, with no server message.
                        CreateDeviceAction.CreateMccDeviceFailure(context.getString(R.string.create_device_failed))
                    }
            }
            is ActivateDeviceAction.ActivateMccDevice ->
                useCases.activateMccDeviceUseCase
                    .invoke(
                        deviceArn = action.deviceArn,
                        activationCode = action.activationCode
                    )
                    .flatMapObservable { result ->
                        return@flatMapObservable Observable.just(result)
                    }
            is ActivateDeviceAction.ResetMccActivationCode ->
                useCases.resetMccActivationCodeUseCase
                    .invoke(deviceArn = action.deviceArn)
                    .flatMapObservable { result ->
                        return@flatMapObservable Observable.just(result)
                    }
            is ActivateDeviceAction.ActivateMccDeviceSuccess ->
                Observable.merge(
                    Observable.just(
                        UpdatePlan.UpdateMccPlan(
                            planArn = state.sosProfileState.defaultPlanArn!!,
                            deviceArn = action.deviceArn,
                            eventTag = "AddChannelToDefaultPlan"
                        )
                    ),
                    // Refresh the paging readiness risks ten seconds later
                    Observable.timer(10, TimeUnit.SECONDS)
                        .flatMap { Observable.just(GetRisksAction.OnRefresh) }
                )
            is UpdatePlan.UpdateMccPlan ->
                useCases.addMccDeviceToPlanUseCase
                    .invoke(planArn = action.planArn, deviceArn = action.deviceArn)
                    .andThen(Observable.just<Action>(UpdatePlan.UpdateMccPlanSuccess("")))
                    .onErrorReturn { error ->
                        Logger.e(TAG, "UpdateMccPlan", "Error: ${error.localizedMessage}", error)
                        // Any error from adding the device to the plan becomes this failure,
                        // carrying no detail. Through andThen, the success action is emitted only
                        // after the add completes.
                        UpdatePlan.UpdateMccPlanFailure
                    }
            is UpdatePlan.UpdateMccPlanSuccess -> {
                // The creation success metric is logged here, after the plan add, not when
                // CreateMccDeviceSuccess is emitted.
                Logger.logMetric(MetricLogBuilder().addMetricLog(MetricName.MccCreateDeviceSuccessCount, 1.0, StandardUnit.Count))
                // Both plan outcomes emit DoneCreating after three seconds. RxJava's delay runs on
                // the computation scheduler by default, so the action arrives off the calling
                // thread.
                Observable.just<Action>(
                    SosProfileEpicAction.DoneCreating
                ).delay(3, TimeUnit.SECONDS)
            }
            is UpdatePlan.UpdateMccPlanFailure -> {
                // Same three-second DoneCreating as on success, so the creation flow closes
                // whether or not the plan add worked.
                Observable.just<Action>(
                    SosProfileEpicAction.DoneCreating
                ).delay(3, TimeUnit.SECONDS)
            }
            is SosProfileEpicAction.DeleteMccDevice ->
                useCases.deleteMccDeviceUseCase
                    .invoke(deviceArn = action.deviceArn)
                    .flatMapObservable { result ->
                        Logger.i(TAG, "DeleteMccDevice", "Message: ${result.deleteDevice?.message}")

                        // Uses the same check as update: only success == true counts as deleted.
                        return@flatMapObservable Observable.just<Action>(
                            if (result.deleteDevice?.success == true) {
                                // The preceding ?.success == true check lets deleteDevice be read
                                // here without ?.. The success action is then handled by the
                                // refresh branch above.
                                SosProfileEpicAction.DeleteMccDeviceSuccess(
                                    deviceArn = action.deviceArn,
                                    message = result.deleteDevice.message
                                )
                            } else {
                                // A null deleteDevice produces "Error: null".
                                SosProfileEpicAction.DeleteMccDeviceFailure("Error: ${result.deleteDevice?.message}")
                            }
                        )
                    }
                    .onErrorReturn { error ->
                        Logger.e(TAG, "DeleteMccDevice", "Error: ${error.localizedMessage}", error)
                        // Thrown errors get a fixed message, separate from server-reported
                        // failures.
                        SosProfileEpicAction.DeleteMccDeviceFailure("Error: Failed to delete device.")
                    }
            else -> Observable.empty()
        }
    }
}
