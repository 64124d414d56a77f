/*
 * Pairs each device-choice string resource with its DeviceType, so a dropdown can show the label
 * and the chosen item yields the type.
 */
package com.amazon.sos.sos_profile.views.createDevice

import com.amazon.sos.R
import com.amazon.sos.compose.util.GenericDropdownItem
import com.amazon.sos.type.DeviceType

sealed class DeviceDropdownItem(val text: Int, val deviceType: DeviceType) : GenericDropdownItem(text) {
    data object SMSDropdownItem : DeviceDropdownItem(R.string.sms_text, DeviceType.SMS)
    data object VoiceDropdownItem : DeviceDropdownItem(R.string.voice_phone, DeviceType.VOICE)
}
