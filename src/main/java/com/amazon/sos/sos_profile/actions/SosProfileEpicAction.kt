/*
 * Defines the closed set of store actions for the SOS profile: requests to load the profile, fetch
 * books, and update or delete a device, plus results carrying query data, device identifiers or
 * error messages. Being sealed, a `when` over these actions can be checked for exhaustiveness.
 */
package com.amazon.sos.sos_profile.actions

import com.amazon.sos.GetBooksQuery
import com.amazon.sos.GetSosProfileQuery
import com.amazon.sos.redux.core.Action

sealed class SosProfileEpicAction : Action {
    /**
     * Carries the profile query result together with the current device's identifier, so both
     * arrive in one dispatch.
     */
    data class GetSosProfileSuccess(
        val data: GetSosProfileQuery.Data,
        val currentDeviceArn: String,
    ) : SosProfileEpicAction()

    data class GetBooksSuccess(val data: GetBooksQuery.Data) : SosProfileEpicAction()
    data class GetBooksFailure(val throwable: Throwable) : SosProfileEpicAction()
    data class GetSosProfileFailure(val throwable: Throwable) : SosProfileEpicAction()

    data class SelectDevice(
        val device: GetSosProfileQuery.Device,
        override val eventTag: String = "checkSOSDevice",
    ) : SosProfileEpicAction()

    /**
     * The message is nullable here, while both failure variants require one.
     */
    data class DeleteMccDeviceSuccess(val deviceArn: String, val message: String?) :
        SosProfileEpicAction()

    data class DeleteMccDeviceFailure(val message: String) : SosProfileEpicAction()
    data class UpdateMccDeviceFailure(val message: String) : SosProfileEpicAction()

    data class UpdateMccDeviceSuccess(val name: String) : SosProfileEpicAction()

    object GetSosProfile : SosProfileEpicAction()
    object DoneCreating : SosProfileEpicAction()
    data class GetBooks(val num: Int) : SosProfileEpicAction()
    data class DeleteMccDevice(val deviceArn: String) : SosProfileEpicAction()

    data class PushSosProfile(
        val initialNavigatorRoute: String = "root",
        override val eventTag: String? = null,
    ) : SosProfileEpicAction()

    object DeselectDevice : SosProfileEpicAction()

    @Deprecated("This action shouldn't exist. It's a duplicate of GetProfileSuccess", replaceWith = ReplaceWith("GetProfileSuccess"))
    data class RefreshProfileData(val data: GetSosProfileQuery.Data) : SosProfileEpicAction()

    data class UpdateMccDevice(
        val existingDevice: GetSosProfileQuery.Device,
        val name: String,
        override val eventTag: String = "updateSOSDevice",
    ) : SosProfileEpicAction()

    data class Refresh(override val eventTag: String = "refreshSOSProfile") : SosProfileEpicAction()

    object FailedToRefresh : SosProfileEpicAction()
}
