/*
 * Serializable pair of strings, a command type and its payload; both can be reassigned.
 */
package com.amazon.sos.constant

import kotlinx.serialization.Serializable

@Serializable
data class DeviceCommand(
    var type: String,
    var payload: String,
)
