/*
 * Immutable state gathered while creating a device at login. Every field defaults to an empty
 * string or list, null, or LoginStage.None, so a fresh state needs no arguments.
 */
package com.amazon.sos.login.reducers

import com.amazon.sos.GetSosProfileQuery
import com.amazon.sos.fragment.Contact
import com.amazonaws.services.aws_android_sdk_sos.model.Device

/**
 * Change one field with copy(), which keeps the others.
 */
data class DeviceCreationState(
    val sub: String = "",
    val selectedContact: GetSosProfileQuery.Contact? = null,
    val matchingContacts: List<Contact> = emptyList(),
    val existingDevices: List<GetSosProfileQuery.Device> = emptyList(),
    val selectedDevices: List<Device> = emptyList(),
    val deviceName: String = "",
    val activationStatus: String = "",
    val stage: LoginStage = LoginStage.None
)
