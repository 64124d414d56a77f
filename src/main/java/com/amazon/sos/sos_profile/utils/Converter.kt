package com.amazon.sos.sos_profile.utils

import com.amazon.sos.GetSosProfileQuery
import com.amazon.sos.storage.sos_profile.Device
import com.amazon.sos.type.DeviceType

// Maps a device type name to DeviceType, falling back to UNKNOWN__
fun deviceTypeMap(t: String) = when (t) {
    "PUSH_NOTIFICATION" -> DeviceType.PUSH_NOTIFICATION
    "SMS" -> DeviceType.SMS
    "SNS" -> DeviceType.SNS
    "EMAIL" -> DeviceType.EMAIL
    "VOICE" -> DeviceType.VOICE
    else -> DeviceType.UNKNOWN__
}

/**
 * Null input gives null, not an empty list. An ARN "x:y:z" yields deviceId "z"; an ARN without ':'
 * is used whole as the id.
 */
fun convertQueryToDevices(input: List<GetSosProfileQuery.Device>?): List<Device>? {
    return input?.map { device ->
        Device(
            deviceId = device.arn.split(":").last() /* the device id is the last ':'-separated segment of the arn */,
            deviceArn = device.arn,
            type = device.type,
            name = device.name,
            status = device.status
        )
    }
}
