/*
 * Holds the immutable state of the SOS profile screens: books, contact, plans, devices looked up
 * by ARN, the selected device, the starting navigator route and one status per device flow.
 * canCreate reads the create status to decide whether a new attempt may start.
 */
package com.amazon.sos.sos_profile.reducers

import com.amazon.sos.GetBooksQuery
import com.amazon.sos.GetSosProfileQuery

/**
 * Defaults give an empty profile: blank strings, empty collections, a placeholder selected device
 * and null flow statuses.
 */
data class SosProfileState(
    val isRefreshing: Boolean = false,
    val profileFailure: String = "",
    val books: List<GetBooksQuery.Book> = listOf(),
    val contact: GetSosProfileQuery.Contact? = null,
    val plans: List<GetSosProfileQuery.Plan>? = listOf(),
    val defaultPlanArn: String? = "",
    val allDeviceArns: List<String> = listOf(),
    val devicesByArn: Map<String, GetSosProfileQuery.Device> = mapOf(),
    val thisDeviceArn: String = "",
    val selectedDevice: GetSosProfileQuery.Device = GetSosProfileQuery.Device(
        "", "", 0, "", "", ""
    ),
    val initialNavigatorRoute: String = "root",
    val createDeviceStatus: CreateDeviceStatus? = null,
    val sendCodeStatus: SendCodeStatus? = null,
    val activateDeviceStatus: ActivateDeviceStatus? = null,
    val addToPlanStatus: AddToPlanStatus? = null,
    val newDeviceArn: String? = null,
    val editDeviceState: EditDeviceState = EditDeviceState.None,
    val deleteDeviceState: DeleteDeviceState = DeleteDeviceState.None
) {
    companion object
}

// A device can be created when no attempt is in progress or the last one failed.
fun CreateDeviceStatus?.canCreate(): Boolean {
    // Any non-null status that is not a Failure returns false.
    return this == null ||
            this is CreateDeviceStatus.Failure
}
