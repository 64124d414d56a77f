/*
 * Computes the next app state for device-profile actions: loading the profile, selecting and
 * renaming devices, the create, activate and add-to-plan flow, and deletion. A single `reduce`
 * call is made per dispatched action and returns a new `AppState` without mutating the old one.
 * Most branches use data-class `copy`, while some use Arrow optics lenses composed with `+` to
 * reach nested fields. Request actions move a status to `Loading`, and the matching success or
 * failure actions replace it, so each outcome depends on its request having run first. Activation
 * success also writes into the readiness slice.
 */
package com.amazon.sos.sos_profile.reducers

import arrow.optics.copy
import arrow.optics.dsl.index
import arrow.optics.typeclasses.Index

import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.app.reducers.sosProfileState
import com.amazon.sos.app.reducers.readinessState
import com.amazon.sos.paging_readiness.reducers.GetRisksState
import com.amazon.sos.paging_readiness.reducers.GetRisksStatus
import com.amazon.sos.paging_readiness.reducers.ReadinessState
import com.amazon.sos.paging_readiness.reducers.getRisksState
import com.amazon.sos.paging_readiness.reducers.getRisksStatus
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Reducer
import com.amazon.sos.sos_profile.actions.ActivateDeviceAction
import com.amazon.sos.sos_profile.actions.CreateDeviceAction
import com.amazon.sos.sos_profile.actions.SosProfileEpicAction
import com.amazon.sos.sos_profile.actions.UpdatePlan

/**
 * Holds no fields, so the result depends only on the action and the incoming state.
 */
class SosProfileReducer : Reducer<AppState> {

    /**
     * Unmatched actions fall through to `else` and get back the same state instance, so this
     * reducer can see every dispatched action without affecting those owned by other reducers.
     */
    override fun reduce(action: Action, state: AppState): AppState {
        // Each branch rebuilds only the fields it names. Everything else in `sosProfileState`, and
        // every other slice of `AppState`, is carried over as-is.
        return when (action) {
            is SosProfileEpicAction.Refresh,
            is SosProfileEpicAction.GetSosProfile -> {
                // Starting a load raises the refreshing flag and blanks any earlier error. For
                // example, a state holding `isRefreshing=false` and `profileFailure="Failed to
                // refresh."` becomes `true` and `""`.
                state.copy(sosProfileState = state.sosProfileState.copy(isRefreshing = true, profileFailure = ""))
            }
            is SosProfileEpicAction.PushSosProfile -> AppState.sosProfileState.plus(
                SosProfileState.initialNavigatorRoute
            ).set(state, action.initialNavigatorRoute)

            is SosProfileEpicAction.GetSosProfileSuccess -> {
                // A response with no profile is treated like a failed fetch, and the existing
                // contact, plans and devices are kept rather than emptied.
                if (action.data.sosProfile != null) {
                    // Replaces the profile data wholesale, so devices missing from the response
                    // disappear. A null device list gives an empty list and map. The map is keyed
                    // by arn, so if two devices share an arn the map keeps the later one while the
                    // list keeps both arns. Unlike `RefreshProfileData`, this path also records
                    // `defaultPlanArn` and `thisDeviceArn`.
                    state.copy(
                        sosProfileState = state.sosProfileState.copy(
                            isRefreshing = false,
                            contact = action.data.sosProfile.contact,
                            plans = action.data.sosProfile.plans,
                            defaultPlanArn = action.data.sosProfile.contact?.defaultPlanArn,
                            allDeviceArns = action.data.sosProfile.devices?.map { it.arn }
                                ?: emptyList(),
                            devicesByArn = action.data.sosProfile.devices?.associateBy { it.arn }
                                ?: emptyMap(),
                            thisDeviceArn = action.currentDeviceArn,
                            deleteDeviceState = DeleteDeviceState.None,
                        )
                    )
                } else {
                    // profileFailure is only written here and in GetSosProfileFailure. The success
                    // path relies on Refresh/GetSosProfile having already cleared it.
                    state.copy(
                        sosProfileState = state.sosProfileState.copy(
                            isRefreshing = false,
                            profileFailure = "Failed to refresh."
                        )
                    )
                }
            }
            is SosProfileEpicAction.GetSosProfileFailure -> state.copy(
                sosProfileState = state.sosProfileState.copy(
                    isRefreshing = false,
                    profileFailure = "Failed to refresh."
                )
            )
            is SosProfileEpicAction.SelectDevice -> state.copy(
                sosProfileState = state.sosProfileState.copy(
                    selectedDevice = action.device,
                )
            )
            is SosProfileEpicAction.DeselectDevice -> state.copy(
                sosProfileState = state.sosProfileState.copy(
                    editDeviceState = EditDeviceState.None,
                    deleteDeviceState = DeleteDeviceState.None,
                )
            )
            is SosProfileEpicAction.UpdateMccDevice -> state.copy(
                sosProfileState = state.sosProfileState.copy(
                    editDeviceState = EditDeviceState.Loading,
                )
            )
            // Clears the whole create/activate flow state
            is CreateDeviceAction.Reset -> state.copy(
                sosProfileState = state.sosProfileState.copy(
                    createDeviceStatus = null,
                    sendCodeStatus = null,
                    activateDeviceStatus = null,
                    addToPlanStatus = null,
                    newDeviceArn = null
                )
            )
            is SosProfileEpicAction.UpdateMccDeviceSuccess -> state.copy(
                sosProfileState = state.sosProfileState.copy(
                    selectedDevice = state.sosProfileState.selectedDevice!!.copy(name = action.name),
                    editDeviceState = EditDeviceState.Success
                )
            )
            is SosProfileEpicAction.UpdateMccDeviceFailure -> state.copy(
                sosProfileState = state.sosProfileState.copy(
                    editDeviceState = EditDeviceState.Error(action.message)
                )
            )
            is CreateDeviceAction.CreateMccDevice -> state.copy {
                // `inside` points each following `set` at the nested `SosProfileState`, and all
                // four writes land in the same copied `AppState`.
                inside(AppState.sosProfileState) {
                    // Creating a device also sends its code, so both steps start as `Loading`.
                    // `CreateMccDeviceSuccess` later sets both to success, with the code timestamp
                    // taken from the action.
                    SosProfileState.createDeviceStatus.set(CreateDeviceStatus.Loading)
                    // `ResetMccActivationCode` can later set this same field back to `Loading` on
                    // its own, without touching the create status.
                    SosProfileState.sendCodeStatus.set(SendCodeStatus.Loading)
                    // The nullable lenses are needed here because null is the value being written.
                    // Clearing the activation and add-to-plan results means a new attempt does not
                    // show outcomes from an earlier device. `newDeviceArn` is left untouched until
                    // success.
                    SosProfileState.nullableActivateDeviceStatus.set(null)
                    // `UpdateMccPlan` and `UpdateMccPlanSuccess` set this field again later, so
                    // clearing it marks that step as not started.
                    SosProfileState.nullableAddToPlanStatus.set(null)
                }
            }
            is CreateDeviceAction.CreateMccDeviceSuccess -> state.copy(
                sosProfileState = state.sosProfileState.copy(
                    allDeviceArns = state.sosProfileState.allDeviceArns + action.device.arn,
                    devicesByArn = state.sosProfileState.devicesByArn + (action.device.arn to action.device),
                    createDeviceStatus = CreateDeviceStatus.Success(action.device.arn),
                    sendCodeStatus = SendCodeStatus.Success(action.instant),
                    newDeviceArn = action.device.arn
                )
            )
            is CreateDeviceAction.CreateMccDeviceFailure -> state.copy {
                ((AppState.sosProfileState
                        + SosProfileState.sendCodeStatus)).set(SendCodeStatus.Failure(action.message))
                ((AppState.sosProfileState
                        + SosProfileState.createDeviceStatus)).set(CreateDeviceStatus.Failure(action.message))
            }
            is ActivateDeviceAction.ResetMccActivationCode -> state.copy {
                (AppState.sosProfileState
                    + SosProfileState.sendCodeStatus)
                    .set(SendCodeStatus.Loading)
            }
            is ActivateDeviceAction.ResetMccActivationCodeSuccess -> state.copy {
                (AppState.sosProfileState
                    + SosProfileState.sendCodeStatus)
                    .set(SendCodeStatus.Success(action.instant))
            }
            is ActivateDeviceAction.ResetMccActivationCodeFailure -> state.copy {
                (AppState.sosProfileState
                    + SosProfileState.sendCodeStatus)
                    .set(SendCodeStatus.Failure(action.errorDetails))
            }
            is ActivateDeviceAction.ActivateMccDevice -> state.copy {
                (AppState.sosProfileState
                    + SosProfileState.activateDeviceStatus)
                    .set(ActivateDeviceStatus.Loading)
            }
            is ActivateDeviceAction.ActivateMccDeviceSuccess -> (AppState.sosProfileState + SosProfileState.devicesByArn)
                .index(Index.map(), action.deviceArn)
                .modify(
                    state.copy {
                        // This builder runs first and produces the base state that the surrounding
                        // `modify` then edits. The device status change is therefore applied on
                        // top of the activation status and the readiness update. If `deviceArn` is
                        // not a key in `devicesByArn`, the map index finds nothing and only these
                        // two writes take effect.
                        inside(AppState.sosProfileState) {
                            // Alongside this status, the readiness slice's risk status is set to
                            // `Waiting`, so one action updates two separate slices of `AppState`.
                            SosProfileState.activateDeviceStatus.set(ActivateDeviceStatus.Success)
                        }

                        (AppState.readinessState + ReadinessState.getRisksState + GetRisksState.getRisksStatus)
                            .set(GetRisksStatus.Waiting)
                    }
                ) { currentDevice ->
                    currentDevice.copy(
                        status = "ACTIVATED"
                    )
                }
            is ActivateDeviceAction.ActivateMccDeviceFailure -> state.copy {
                (AppState.sosProfileState
                    + SosProfileState.activateDeviceStatus)
                    .set(ActivateDeviceStatus.Failure(action.errorDetails))
            }
            is UpdatePlan.UpdateMccPlan -> AppState.sosProfileState
                .plus(SosProfileState.addToPlanStatus)
                .set(state, AddToPlanStatus.Loading)
            is UpdatePlan.UpdateMccPlanSuccess -> AppState.sosProfileState
                .plus(SosProfileState.addToPlanStatus)
                .set(state, AddToPlanStatus.Success)
            is SosProfileEpicAction.DoneCreating -> state.copy(
                sosProfileState = state.sosProfileState.copy(
                    createDeviceStatus = null,
                    sendCodeStatus = null,
                    activateDeviceStatus = null,
                    addToPlanStatus = null,
                    newDeviceArn = null
                )
            )
            is SosProfileEpicAction.RefreshProfileData -> state.copy(
                sosProfileState = state.sosProfileState.copy(
                    isRefreshing = false,
                    contact = action.data.sosProfile?.contact,
                    plans = action.data.sosProfile?.plans,
                    allDeviceArns = action.data.sosProfile?.devices?.map { it.arn } ?: emptyList(),
                    devicesByArn = action.data.sosProfile?.devices?.associateBy { it.arn }
                        ?: emptyMap(),
                    deleteDeviceState = DeleteDeviceState.None,
                )
            )
            is SosProfileEpicAction.FailedToRefresh -> state.copy(
                sosProfileState = state.sosProfileState.copy(isRefreshing = false)
            )
            is SosProfileEpicAction.DeleteMccDevice -> state.copy(
                sosProfileState = state.sosProfileState.copy(
                    createDeviceStatus = null,
                    sendCodeStatus = null,
                    activateDeviceStatus = null,
                    addToPlanStatus = null,
                    newDeviceArn = null,
                    deleteDeviceState = DeleteDeviceState.Loading
                )
            )
            is SosProfileEpicAction.DeleteMccDeviceSuccess -> state.copy(
                sosProfileState = state.sosProfileState.copy(
                    allDeviceArns = state.sosProfileState.allDeviceArns - action.deviceArn,
                    devicesByArn = state.sosProfileState.devicesByArn - action.deviceArn,
                    deleteDeviceState = DeleteDeviceState.Success
                )
            )
            is SosProfileEpicAction.DeleteMccDeviceFailure -> state.copy(
                sosProfileState = state.sosProfileState.copy(
                    deleteDeviceState = DeleteDeviceState.Error(action.message)
                )
            )
            else -> state
        }
    }
}
