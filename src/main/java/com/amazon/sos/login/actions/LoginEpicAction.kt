/*
 * Defines the closed set of login-flow actions sent through the redux Action interface: data
 * classes carry an error, profile, contact, device list, name or status, and data objects are
 * signals with no data.
 */
package com.amazon.sos.login.actions

import com.amazon.sos.GetSosProfileQuery
import com.amazon.sos.error.ErrorEntity
import com.amazon.sos.fragment.Contact
import com.amazon.sos.redux.core.Action

/**
 * Because the class is sealed, a `when` over these actions can be exhaustive, so any new subtype
 * must be handled in every such exhaustive `when`.
 */
sealed class LoginEpicAction: Action {
    data class DeviceActivationFailure(val error: ErrorEntity) : LoginEpicAction()
    data class GetSosProfileError(val error: ErrorEntity) : LoginEpicAction()
    data class DeleteDeviceFailure(val error: ErrorEntity) : LoginEpicAction()
    /**
     * Uses the query's nested Contact type, which differs from the fragment Contact used by
     * ListContactsSuccess and SelectContact.
     */
    data class GetSosProfileSuccess(
        val contact: GetSosProfileQuery.Contact,
        val devices: List<GetSosProfileQuery.Device>
    ) : LoginEpicAction()

    data class ListContactsSuccess(
        val contacts: List<Contact>
    ) : LoginEpicAction()

    /**
     * Its payload is named errorEntity, unlike the error field in the other failure actions, so
     * handlers must read it by that name.
     */
    data class ListContactsError(val errorEntity: ErrorEntity) : LoginEpicAction()
    data class CreateDeviceFailure(val error: ErrorEntity) : LoginEpicAction()
    data object ResetActivationCodeError : LoginEpicAction()
    data object AssumeLocalDevice : LoginEpicAction()
    data object CreateDevice : LoginEpicAction()
    data object GoBackToDevices : LoginEpicAction()
    data object TryActivation : LoginEpicAction()
    data object RetryActivation : LoginEpicAction()
    data object PendingBrowser : LoginEpicAction()
    data object ListDevicesSuccess : LoginEpicAction()
    data object ListDevicesFailure : LoginEpicAction()
    data object DeviceActivationSuccess : LoginEpicAction()

    data object ClearState : LoginEpicAction()

    data object LoginClick : LoginEpicAction()
    /**
     * Only this action overrides eventTag from Action, and the tag is "triggerLogout" unless the
     * caller passes another one.
     */
    data class LogoutClick(override val eventTag: String = "triggerLogout") : LoginEpicAction()

    data object RequestConsent : LoginEpicAction()
    data object GiveConsent : LoginEpicAction()
    data object GoBackToContacts : LoginEpicAction()
    data class SetOwner(val sub: String) : LoginEpicAction()
    data class SelectContact(val contact: Contact) : LoginEpicAction()
    data object MergeSelection : LoginEpicAction()
    /**
     * Uses the same query Device type as GetSosProfileSuccess, so a selection can be taken from
     * that action's devices.
     */
    data class MergeDevices(val selectedDevices: List<GetSosProfileQuery.Device>) :
        LoginEpicAction()

    data object SkipMerge : LoginEpicAction()
    data object GoToNaming : LoginEpicAction()
    data class SelectName(val name: String) : LoginEpicAction()
    data class SetActivateStatus(val status: String) : LoginEpicAction()
    data class MergeChoice(val name: String) : LoginEpicAction()
}
