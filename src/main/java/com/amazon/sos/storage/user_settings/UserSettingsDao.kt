/*
 * Room data-access interface for one row per owner in user_settings: the row is created once, then
 * read and updated one column at a time by owner id.
 */
package com.amazon.sos.storage.user_settings

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface UserSettingsDao {
    @Insert
    fun insertUserSettings(settings: UserSettings): Completable


    /**
     * INSERT OR IGNORE leaves an existing row untouched, so repeated calls are harmless; a new row
     * gets darkMode -1, no device name and the default alarm JSON.
     */
    @Query("INSERT OR IGNORE INTO user_settings (ownerId, darkMode, deviceName, offlineAlarmSettings) VALUES (:ownerId, -1, null, '{\"isEnabled\":false,\"minutesBeforeAlarm\":2,\"isSoundEnabled\":true}')")
    fun insertUserSettingsWithDefaults(ownerId: String): Completable

    @Query("SELECT darkMode FROM user_settings WHERE ownerId = :ownerId")
    fun getDarkMode(ownerId: String): Int

    /**
     * Room makes this Single fail rather than emit when the owner has no row.
     */
    @Query("SELECT * FROM user_settings WHERE ownerId = :ownerId")
    fun getUserSettings(ownerId: String): Single<UserSettings>

    /**
     * An UPDATE matches nothing for an owner never inserted, yet the Completable still completes,
     * so the row must exist first.
     */
    @Query("UPDATE user_settings SET darkMode = :darkMode WHERE ownerId = :ownerId")
    fun setDarkMode(ownerId: String, darkMode: Int): Completable

    @Query("UPDATE user_settings SET deviceName = :deviceName WHERE ownerId = :ownerId")
    fun setDeviceName(ownerId: String, deviceName: String?): Completable

    @Query("UPDATE user_settings SET offlineAlarmSettings = :offlineAlarmSettings WHERE ownerId = :ownerId")
    fun setOfflineAlarmSettings(ownerId: String, offlineAlarmSettings: OfflineAlarmSettings): Completable
}
