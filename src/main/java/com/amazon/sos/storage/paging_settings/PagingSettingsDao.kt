/*
 * Declares reactive storage operations for per-owner paging settings. Callers can insert or read a
 * whole PagingSettings record, or get and set single settings by ownerId. Reads return a Single
 * and writes return a Completable.
 */
package com.amazon.sos.storage.paging_settings

import com.amazon.sos.storage.paging_settings.alarm.AlarmSettings
import com.amazon.sos.storage.paging_settings.alarm.Stage
import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings

import io.reactivex.Completable
import io.reactivex.Single

interface PagingSettingsDao {
    fun insertPagingSettings(settings: PagingSettings): Completable

    /**
     * Takes only an owner id, so the implementation chooses the values stored for every other
     * field.
     */
    fun insertPagingSettingsWithDefaults(ownerId: String): Completable

    fun getPagingSettings(ownerId: String): Single<PagingSettings>

    /**
     * Alarm stages are read back wrapped in an AlarmSettings but written as a bare list of Stage
     * through setAlarmStages.
     */
    fun getAlarmStages(ownerId: String): Single<AlarmSettings>

    fun setAlarmStages(ownerId: String, stages: List<Stage>): Completable

    fun getSupportsFullScreenNotification(ownerId: String): Single<Boolean>

    fun setSupportsFullScreenNotification(ownerId: String, supportsFullScreenNotification: Boolean): Completable

    fun getDoNotDisturbSettings(ownerId: String): Single<DoNotDisturbSettings>

    fun setDoNotDisturbSettings(ownerId: String, doNotDisturbSettings: DoNotDisturbSettings): Completable

    fun getShouldMirrorPageNotificationsToAndroidAuto(ownerId: String): Single<Boolean>

    fun setShouldMirrorPageNotificationsToAndroidAuto(ownerId: String, isAndroidAutoNotificationsEnabled: Boolean): Completable
}
