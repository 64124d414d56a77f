/*
 * Wraps a list of Device values, which UserDevices stores as one column.
 */
package com.amazon.sos.storage.sos_profile

data class DeviceList (
    val deviceList: List<Device>,
)
