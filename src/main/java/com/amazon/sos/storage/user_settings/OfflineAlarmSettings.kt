/*
 * Mutable offline alarm preferences whose defaults match the default text used for the
 * user_settings column.
 */
package com.amazon.sos.storage.user_settings

data class OfflineAlarmSettings(
    var isEnabled: Boolean = false,
    var minutesBeforeAlarm: Int = 2,
    var isSoundEnabled: Boolean = true
)
