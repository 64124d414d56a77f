/*
 * Turns login, consent, contact, device-naming, merge and activation actions into a new AppState,
 * mostly by moving deviceCreationState through LoginStage values. Each handled action copies the
 * incoming state and replaces only the fields it names, so fields left out, such as sub,
 * matchingContacts or deviceName, carry over unless ClearState rebuilds the whole
 * DeviceCreationState. Activation outcomes also rewrite readinessState, using editTile to change
 * only the ACTIVATE tile. Several branches read localized text through ServiceLocator.context, so
 * that context must be usable whenever those actions are reduced.
 */
package com.amazon.sos.login.reducers

import com.amazon.sos.R
import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.error.ErrorEntity
import com.amazon.sos.login.actions.BrowserAction
import com.amazon.sos.login.actions.LoginEpicAction
import com.amazon.sos.paging_readiness.reducers.ReadinessTile
import com.amazon.sos.paging_readiness.reducers.TileId
import com.amazon.sos.paging_readiness.reducers.Type
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Reducer
import com.amazon.sos.services.ServiceLocator

/**
 * Has no fields, so reduce depends only on the action and the state passed in, plus string lookups
 * through ServiceLocator.context.
 */
class LoginReducer : Reducer<AppState> {
    /**
     * Any action not matched below falls to else and the same state instance is returned. Callers
     * therefore cannot expect a new object for every action.
     */
    override fun reduce(action: Action, state: AppState): AppState {
        // Some branches share a result. ListDevicesSuccess, GoToNaming, ListDevicesFailure and
        // GoBackToDevices all land on Devices.Naming, so a failed device listing still lets the
        // user pick a name. DeviceActivationFailure and ResetActivationCodeError produce identical
        // state. GetSosProfileSuccess and SetActivateStatus leave the stage as it was. ClearState
        // keeps only stage = RequiresAuth and resets every other DeviceCreationState field to its
        // constructor default. SelectName and MergeChoice both store the name but lead to
        // Devices.Confirm and Merge.Choice respectively. AssumeLocalDevice and TryActivation both
        // enter Activation.Loading and differ only in the status text.
        return when (action) {
            is LoginEpicAction.RequestConsent -> state.copy(
                deviceCreationState = state.deviceCreationState.copy(stage = LoginStage.Login.RequestConsent),
            )
            is LoginEpicAction.GiveConsent -> state.copy(
                deviceCreationState = state.deviceCreationState.copy(stage = LoginStage.Login.RequiresAuth),
            )
            is LoginEpicAction.PendingBrowser -> state.copy(
                deviceCreationState = state.deviceCreationState.copy(stage = LoginStage.Login.PendingBrowser),
            )
            is BrowserAction.BrowserResultCancelled -> state.copy(
                deviceCreationState = state.deviceCreationState.copy(stage = LoginStage.Login.Failed(ErrorEntity.AuthError.AuthCancelled)),
            )
            is BrowserAction.BrowserResultNoSuitableBrowser -> state.copy(
                deviceCreationState = state.deviceCreationState.copy(stage = LoginStage.Login.Failed(ErrorEntity.AuthError.AuthNoSuitableBrowserFailure)),
            )
            is LoginEpicAction.ClearState -> state.copy(deviceCreationState = DeviceCreationState(stage = LoginStage.Login.RequiresAuth))
            is LoginEpicAction.SetOwner -> state.copy(
                deviceCreationState = state.deviceCreationState.copy(
                    sub = action.sub,
                    stage = LoginStage.Contacts.Loading
                )
            )
            is LoginEpicAction.ListContactsSuccess -> state.copy(
                deviceCreationState = state.deviceCreationState.copy(
                    matchingContacts = action.contacts,
                    stage = LoginStage.Contacts.ListContactsSuccess
                )
            )
            is LoginEpicAction.GetSosProfileSuccess -> state.copy(
                deviceCreationState = state.deviceCreationState.copy(
                    selectedContact = action.contact,
                    // keep only devices reachable through FCM or Baidu push
                    existingDevices = action.devices.filter { it.deliveryAddress.startsWith("fcm") || it.deliveryAddress.startsWith("baidu") }
                ),
            )
            is LoginEpicAction.GetSosProfileError -> state.copy(
                deviceCreationState = state.deviceCreationState.copy(stage = LoginStage.Contacts.GetSosProfileFailure),
            )
            is LoginEpicAction.ListContactsError -> state.copy(
                deviceCreationState = state.deviceCreationState.copy(stage = LoginStage.Contacts.ListContactsFailure),
            )
            is LoginEpicAction.SelectContact -> state.copy(
                deviceCreationState = state.deviceCreationState.copy(stage = LoginStage.Devices.Loading),
            )
            is LoginEpicAction.ListDevicesSuccess -> state.copy(
                deviceCreationState = state.deviceCreationState.copy(stage = LoginStage.Devices.Naming),
            )
            is LoginEpicAction.GoToNaming -> state.copy(
                deviceCreationState = state.deviceCreationState.copy(stage = LoginStage.Devices.Naming),
            )
            is LoginEpicAction.ListDevicesFailure -> state.copy(
                deviceCreationState = state.deviceCreationState.copy(stage = LoginStage.Devices.Naming),
            )
            is LoginEpicAction.SelectName -> state.copy(
                deviceCreationState = state.deviceCreationState.copy(
                    deviceName = action.name,
                    stage = LoginStage.Devices.Confirm
                ),
            )
            is LoginEpicAction.MergeChoice -> state.copy(
                deviceCreationState = state.deviceCreationState.copy(
                    deviceName = action.name,
                    stage = LoginStage.Merge.Choice
                ),
            )
            is LoginEpicAction.MergeSelection -> state.copy(
                deviceCreationState = state.deviceCreationState.copy(stage = LoginStage.Merge.Selection),
            )
            is LoginEpicAction.MergeDevices -> state.copy(
                deviceCreationState = state.deviceCreationState.copy(stage = LoginStage.Merge.Merging),
            )
            is LoginEpicAction.CreateDevice -> state.copy(
                deviceCreationState = state.deviceCreationState.copy(stage = LoginStage.Devices.Creating),
            )
            is LoginEpicAction.AssumeLocalDevice -> state.copy(
                deviceCreationState = state.deviceCreationState.copy(
                    stage = LoginStage.Activation.Loading,
                    activationStatus = ServiceLocator.context.getString(R.string.welcome_back),
                )
            )
            is LoginEpicAction.TryActivation -> state.copy(
                deviceCreationState = state.deviceCreationState.copy(
                    stage = LoginStage.Activation.Loading,
                    activationStatus = ServiceLocator.context.getString(R.string.activating_your_channel),
                )
            )
            is LoginEpicAction.CreateDeviceFailure -> state.copy(
                deviceCreationState = state.deviceCreationState.copy(stage = LoginStage.Devices.CreateDeviceFailure(action.error))
            )
            is LoginEpicAction.SetActivateStatus -> state.copy(deviceCreationState = state.deviceCreationState.copy(activationStatus = action.status))
            is LoginEpicAction.GoBackToContacts -> state.copy(
                deviceCreationState = state.deviceCreationState.copy(
                    stage = LoginStage.Contacts.ListContactsSuccess
                )
            )
            is LoginEpicAction.GoBackToDevices -> state.copy(
                deviceCreationState = state.deviceCreationState.copy(
                    stage = LoginStage.Devices.Naming
                )
            )
            is LoginEpicAction.DeviceActivationSuccess -> state.copy(
                deviceCreationState = state.deviceCreationState.copy(
                    stage = LoginStage.Activation.ActivationSuccess,
                ),
                readinessState = state.readinessState.copy(
                    activationStatus = DeviceActivationState.DeviceActivated,
                    tiles = state.readinessState.tiles.editTile(
                        id = TileId.ACTIVATE,
                        imageType = Type.OK,
                        subtext = ServiceLocator.context.getString(R.string.channel_is_activated),
                        isClickable = false,
                    )
                )
            )
            is LoginEpicAction.DeviceActivationFailure -> state.copy(
                deviceCreationState = state.deviceCreationState.copy(
                    stage = LoginStage.Activation.ActivationFailure,
                ),
                readinessState = state.readinessState.copy(
                    activationStatus = DeviceActivationState.FailedActivation,
                    tiles = state.readinessState.tiles.editTile(
                        id = TileId.ACTIVATE,
                        imageType = Type.WARNING,
                        subtext = ServiceLocator.context.getString(R.string.failed_to_activate),
                        isClickable = true,
                    ),
                )
            )
            is LoginEpicAction.ResetActivationCodeError -> state.copy(
                deviceCreationState = state.deviceCreationState.copy(
                    stage = LoginStage.Activation.ActivationFailure,
                ),
                readinessState = state.readinessState.copy(
                    activationStatus = DeviceActivationState.FailedActivation,
                    tiles = state.readinessState.tiles.editTile(
                        id = TileId.ACTIVATE,
                        imageType = Type.WARNING,
                        subtext = ServiceLocator.context.getString(R.string.failed_to_activate),
                        isClickable = true,
                    ),
                )
            )
            else -> state
        }
    }

    /**
     * Returns a new list of the same size and order, with the image type, subtext and clickability
     * overwritten on each tile whose id equals the given id. On success the ACTIVATE tile becomes
     * OK and non-clickable. On failure it becomes WARNING and clickable, so the tile can be tapped
     * again. The receiver list itself is not modified.
     */
    private fun List<ReadinessTile>.editTile(
        id: TileId,
        imageType: Type,
        subtext: String,
        isClickable: Boolean,
    ): List<ReadinessTile> {
        // Every tile is visited, so if more than one tile had the same id, all of them would be
        // updated. For example, with tiles [X, ACTIVATE, Y] and id ACTIVATE, only the middle tile
        // is replaced, giving [X, ACTIVATE', Y].
        return map { tile ->
            when (tile.id) {
                // Here id is the function parameter, not a constant, so this branch compares each
                // tile's id for equality with the requested one.
                id -> {
                    // copy keeps every other ReadinessTile field, such as its id, so the tile
                    // stays in its slot and can be matched again by later edits.
                    tile.copy(type = imageType, subtext = subtext, isClickable = isClickable)
                }
                else -> {
                    // Non-matching tiles are returned as the same instances. If no tile has the
                    // id, the result holds exactly the original tiles and readinessState is still
                    // copied with them.
                    tile
                }
            }
        }
    }
}
