/*
 * Decorates a PagingSettingsDao by implementing the same interface and forwarding every call
 * unchanged to the wrapped instance, except do-not-disturb reads. Those pass the stored value
 * through a map that compares each timed variant's end timestamp with timeUtil's clock. Callers
 * therefore see Off once a window has passed, without the record being rewritten. Writes still go
 * straight to the wrapped DAO, so an expired value stays stored until something replaces it.
 */
package com.amazon.sos.storage.paging_settings

import com.amazon.sos.storage.paging_settings.alarm.AlarmSettings
import com.amazon.sos.storage.paging_settings.alarm.Stage
import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings
import com.amazon.sos.util.TimeUtil

import io.reactivex.Completable
import io.reactivex.Single

/**
 * The clock comes from the injected TimeUtil instead of the system, so the expiry check follows
 * whatever time source is supplied.
 */
class PagingSettingsDaoWrapper(val pagingSettingsDao: PagingSettingsDao, val timeUtil: TimeUtil) :
    PagingSettingsDao {
    override fun insertPagingSettings(settings: PagingSettings): Completable {
        return pagingSettingsDao.insertPagingSettings(settings)
    }

    override fun insertPagingSettingsWithDefaults(ownerId: String): Completable {
        return pagingSettingsDao.insertPagingSettingsWithDefaults(ownerId)
    }

    override fun getPagingSettings(ownerId: String): Single<PagingSettings> {
        return pagingSettingsDao.getPagingSettings(ownerId)
    }

    override fun getAlarmStages(ownerId: String): Single<AlarmSettings> {
        return pagingSettingsDao.getAlarmStages(ownerId)
    }

    override fun setAlarmStages(ownerId: String, stages: List<Stage>): Completable {
        return pagingSettingsDao.setAlarmStages(ownerId, stages)
    }

    override fun getSupportsFullScreenNotification(ownerId: String): Single<Boolean> {
        return pagingSettingsDao.getSupportsFullScreenNotification(ownerId)
    }

    override fun setSupportsFullScreenNotification(ownerId: String, supportsFullScreenNotification: Boolean): Completable {
        return pagingSettingsDao.setSupportsFullScreenNotification(ownerId, supportsFullScreenNotification)
    }

    // Expired timed do-not-disturb settings are reported as Off
    override fun getDoNotDisturbSettings(ownerId: String): Single<DoNotDisturbSettings> {
        // The comparison is strict and the clock is read only after the type check matches. For
        // example, an Until with untilTimestamp 1000 is returned as Off at time 1001 but still
        // returned as Until at exactly 1000. Only the emitted value changes, and the stored record
        // keeps the timed setting.
        return pagingSettingsDao.getDoNotDisturbSettings(ownerId).map { doNotDisturbSettings ->
            if (doNotDisturbSettings is DoNotDisturbSettings.Until && timeUtil.currentTimeMillis() > doNotDisturbSettings.untilTimestamp) {
                DoNotDisturbSettings.Off
            } else if (doNotDisturbSettings is DoNotDisturbSettings.OneHour && timeUtil.currentTimeMillis() > doNotDisturbSettings.oneHourTimestamp) {
                DoNotDisturbSettings.Off
            } else if (doNotDisturbSettings is DoNotDisturbSettings.ThreeHours && timeUtil.currentTimeMillis() > doNotDisturbSettings.threeHoursTimestamp) {
                DoNotDisturbSettings.Off
            } else if (doNotDisturbSettings is DoNotDisturbSettings.OneDay && timeUtil.currentTimeMillis() > doNotDisturbSettings.oneDayTimestamp) {
                DoNotDisturbSettings.Off
            } else {
                // Any variant not matched above passes through as stored, and so does a timed
                // setting whose end timestamp has not yet passed.
                doNotDisturbSettings
            }
        }
    }

    override fun setDoNotDisturbSettings(ownerId: String, doNotDisturbSettings: DoNotDisturbSettings): Completable {
        return pagingSettingsDao.setDoNotDisturbSettings(ownerId, doNotDisturbSettings)
    }

    override fun getShouldMirrorPageNotificationsToAndroidAuto(ownerId: String): Single<Boolean> {
        return pagingSettingsDao.getShouldMirrorPageNotificationsToAndroidAuto(ownerId)
    }

    override fun setShouldMirrorPageNotificationsToAndroidAuto(
        ownerId: String,
        isAndroidAutoNotificationsEnabled: Boolean
    ): Completable {
        return pagingSettingsDao.setShouldMirrorPageNotificationsToAndroidAuto(
            ownerId,
            isAndroidAutoNotificationsEnabled
        )
    }
}
