/*
 * Room row holding one owner's display and device preferences, with the offline alarm object kept
 * in a single column whose SQL default is JSON text of the same default values.
 */
package com.amazon.sos.storage.user_settings

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_settings")
data class UserSettings(
    @PrimaryKey
    @ColumnInfo(name = "ownerId")
    val ownerId: String,

    @ColumnInfo(name = "darkMode")
    val darkMode: Int,

    @ColumnInfo(name = "deviceName")
    val deviceName: String?,

    @ColumnInfo(name = "offlineAlarmSettings", defaultValue = "{\"isEnabled\":false,\"minutesBeforeAlarm\":2,\"isSoundEnabled\":true}")
    val offlineAlarmSettings: OfflineAlarmSettings
)
