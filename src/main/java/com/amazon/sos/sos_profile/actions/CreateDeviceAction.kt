/*
 * Redux actions for creating a device: a request with address, type and name, plus a success
 * carrying the device, message and time, a failure with a message, and a reset.
 */
package com.amazon.sos.sos_profile.actions

import com.amazon.sos.GetSosProfileQuery
import com.amazon.sos.redux.core.Action
import com.amazon.sos.type.DeviceType
import java.time.Instant

sealed interface CreateDeviceAction : Action {
    data class CreateMccDevice(
        val deliveryAddress: String,
        val type: DeviceType,
        val name: String,
        override val eventTag: String =
            "Create" +
                type.rawValue.lowercase().replaceFirstChar {
                    /**
                     * The raw value is lowercased, then its first character is capitalized, so a
                     * raw value "SMS" gives the tag "CreateSmsChannel".
                     */
                    it.titlecase()
                } +
                "Channel"
    ) : CreateDeviceAction

    data class CreateMccDeviceSuccess(
        val device: GetSosProfileQuery.Device,
        val message: String,
        val instant: Instant
    ) : CreateDeviceAction

    data class CreateMccDeviceFailure(val message: String) :
        CreateDeviceAction

    data object Reset : CreateDeviceAction
}
