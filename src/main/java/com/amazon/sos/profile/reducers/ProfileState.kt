/*
 * Holds one immutable snapshot of profile data: device metadata, screen and offline-alarm status,
 * loaded user and paging settings, ringtone choices and drafts under edit. Every field has a
 * default, so ProfileState() builds an empty state, and changes are made through the data class
 * copy.
 */
package com.amazon.sos.profile.reducers

import com.amazon.sos.constant.NotificationSound
import com.amazon.sos.device_metadata.reducers.DeviceMetadataState
import com.amazon.sos.storage.User
import com.amazon.sos.storage.paging_settings.PagingSettings
import com.amazon.sos.storage.paging_settings.alarm.Stage
import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings
import com.amazon.sos.storage.user_settings.OfflineAlarmSettings
import com.amazon.sos.storage.user_settings.UserSettings

/**
 * Nullable settings and user fields stay null until a value is supplied, while
 * currentlyEditedOfflineAlarmSettings defaults to a fresh OfflineAlarmSettings and is never null.
 */
data class ProfileState(
    val deviceMetadataState: DeviceMetadataState = DeviceMetadataState(),
    val profileUiState: ProfileUiState = ProfileUiState.None,
    val offlineAlarmUiState: OfflineAlarmUiState = OfflineAlarmUiState.None,
    val userSettings: UserSettings? = null,
    val pagingSettings: PagingSettings? = null,
    val ringtoneList: List<NotificationSound> = emptyList(),
    val currentlyEditedStage: Stage? = null,
    val currentlyEditedDoNotDisturbSettings: DoNotDisturbSettings? = null,
    val doNotDisturbError: DoNotDisturbError = DoNotDisturbError.None,
    val currentlyEditedOfflineAlarmSettings: OfflineAlarmSettings = OfflineAlarmSettings(),
    val authExpiryDistance: Long = 0,
    val doNotDisturbSettingChanged: DoNotDisturbSettings? = null,
    val user: User? = null
)
