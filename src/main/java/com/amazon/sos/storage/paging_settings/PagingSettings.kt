/*
 * Holds one owner's complete paging preferences as an immutable value keyed by ownerId, where
 * alarm settings may be absent (null).
 */
package com.amazon.sos.storage.paging_settings

import com.amazon.sos.storage.paging_settings.alarm.AlarmSettings
import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings

data class PagingSettings(
    val ownerId: String,
    val doNotDisturbSettings: DoNotDisturbSettings,
    val supportsFullScreenNotification: Boolean,
    val alarmSettings: AlarmSettings?,
    val isAndroidAutoNotificationsEnabled: Boolean
)
