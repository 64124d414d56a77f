/*
 * Collects device, build, credential, paging and do-not-disturb facts as key/value Insight pairs
 * in one shared mutable list. setup resets the error counter and replaces the list with fixed
 * build and device values, so it has to run before the other public methods. Each of those returns
 * a Completable that, once subscribed, appends its own entries to the same list. Each of those
 * Completables goes through errorHandling, which limits it to four seconds, counts and logs any
 * failure, and then completes anyway. A caller can therefore chain them all and read insights and
 * errorCount afterwards.
 */
package com.amazon.sos.kinesis

import android.content.Context
import android.os.Build
import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.log.Logger
import com.amazon.sos.paging_readiness.reducers.TileId
import com.amazon.sos.paging_readiness.reducers.Type
import com.amazon.sos.paging_readiness.util.areNotificationsEnabled
import com.amazon.sos.paging_readiness.util.isBatteryUnrestricted
import com.amazon.sos.security.RootDetector
import com.amazon.sos.services.GsonWrapper
import com.amazon.sos.services.ServiceLocator
import com.amazon.sos.services.UseCases
import com.amazon.sos.storage.SharedPrefDao
import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings
import io.reactivex.Completable
import java.util.TimeZone
import java.util.concurrent.TimeUnit

private const val TAG = "InsightHandler"

/**
 * gson defaults to ServiceLocator.gsonWrapper and is used only to serialize the recurring
 * do-not-disturb pattern.
 */
class InsightHandler(
    val sharedPrefDao: SharedPrefDao,
    val federatedTokenGetter: FederatedTokenGetter,
    val useCases: UseCases,
    val context: Context,
    val rootDetector: RootDetector,
    val gson: GsonWrapper = ServiceLocator.gsonWrapper
) {

    /**
     * Only setup replaces this list; every setter appends, with no check for duplicate keys, so
     * running a setter twice leaves two entries under the same key.
     */
    var insights = mutableListOf<Insight>()
        private set

    /**
     * Raised once per setter that fails or times out, and reset to zero only by setup, so after a
     * full run it counts how many setters added nothing.
     */
    var errorCount = 0

    fun setup() {
        errorCount = 0

        // Build and time-zone values are read when setup is called, giving eleven entries before
        // any setter runs.
        insights = mutableListOf(
            Insight(PLATFORM, "Android"),
            Insight(APP_VERSION, "30102501"),
            Insight(FLAVOR, "internal"),
            Insight(OS_VERSION, Build.VERSION.SDK_INT.toString()),
            Insight(OS_INCREMENT, Build.VERSION.INCREMENTAL.toString()),
            Insight(OS_SECURITY_PATCH, Build.VERSION.SECURITY_PATCH.toString()),
            Insight(DEVICE_MAKE, Build.MANUFACTURER),
            Insight(DEVICE_MODEL, Build.MODEL),
            Insight(TIME_ZONE, TimeZone.getDefault().id),

            Insight(PUSH_VENDOR, "FCM"),
            Insight(CHANNEL_TYPE, CHANNEL_TYPE_VALUE),
        )
    }

    fun setLastPushTestDate(): Completable {
        return useCases.getLastPushTestDateOrLoginDateUseCase().flatMapCompletable {
            // The emitted value is stored through toString; if the use case fails, errorHandling
            // swallows the failure and no entry is added.
            insights.add(createInsight(LAST_PUSH_CHECK_TIMESTAMP, it.toString()))
            Completable.complete()
        }.errorHandling()
    }

    fun setExpiryTimestamp(): Completable {
        return sharedPrefDao.getLastLoginDate()
            .flatMapCompletable {
                // The stored last login date goes to the token getter, and whatever expiry it
                // computes is stored as a string.
                val calculateAuthExpiryTimestamp = federatedTokenGetter.calculateAuthExpiryTimestamp(it)
                insights.add(createInsight(CREDENTIAL_EXPIRING_TIMESTAMP, calculateAuthExpiryTimestamp.toString()))
                Completable.complete()
            }.errorHandling()
    }

    fun setLastDeliveredTimestamp(): Completable {
        return sharedPrefDao.getLastPageTimestamp().flatMapCompletable {
            insights.add(createInsight(LAST_DELIVERED_TIMESTAMP, it.toString()))
            Completable.complete()
        }.errorHandling()
    }

    fun setBatteryOptimization(): Completable {
        return Completable.fromAction {
            // The flag is inverted, so an unrestricted app reports is_battery_optimizing as
            // "false".
            insights.add(createInsight(IS_BATTERY_OPTIMIZING, (!isBatteryUnrestricted()).toString()))
        }.errorHandling()
    }

    fun setIsNotificationPermissionEnabled(): Completable {
        return Completable.fromAction {
            insights.add(createInsight(NOTIFICATION_ENABLED, areNotificationsEnabled().toString()))
        }.errorHandling()
    }

    fun setIsDeviceRooted(): Completable {
        return Completable.fromAction {
            insights.add(createInsight(IS_DEVICE_ROOTED, rootDetector.isDeviceRooted().toString()))
        }.errorHandling()
    }

    fun setIsChannelHealthy(): Completable {
        // Readiness is hydrated from a fresh default AppState, not from any state held by a
        // caller.
        return useCases.hydrateReadinessStateUseCase(AppState())
            .flatMapCompletable { readinessState ->
                readinessState.tiles.forEach {
                    // A CONNECTION tile reports a stable connection only when its type is OK, and
                    // a DND tile of any non-OK type reports dnd_enabled as "true". Other tiles add
                    // nothing, and a missing tile means its entry is absent.
                    when (it.id) {
                        TileId.CONNECTION -> setIsNetworkConnectionStable(it.type == Type.OK)
                        TileId.DND -> setIsDndEnabled(it.type != Type.OK)
                        else -> {}
                    }
                }

                // Only WARNING counts against health: tiles [OK, WARNING] give "false", while an
                // empty tile list, or tiles that are not OK but also not WARNING, give "true".
                val isChannelHealthy = !readinessState.tiles.any { it.type == Type.WARNING }
                insights.add(createInsight(IS_CHANNEL_HEALTHY, isChannelHealthy.toString()))
                Completable.complete()
            }.errorHandling()
    }

    /**
     * Called only from setIsChannelHealthy for the DND tile.
     */
    private fun setIsDndEnabled(isEnable: Boolean) {
        insights.add(createInsight(DND_ENABLED, isEnable.toString()))
    }

    fun setDndInsights(): Completable {
        return useCases.getPagingSettingsUseCase().flatMapCompletable {
            // Every kind other than Off and Permanent, including Recurring, is reported as
            // TEMPORARY.
            val type = when(it.doNotDisturbSettings) {
                is DoNotDisturbSettings.Off -> "OFF"
                is DoNotDisturbSettings.Permanent -> "PERMANENT"
                else -> "TEMPORARY"
            }
            insights.add(createInsight(DND_TYPE, type))

            // Only the four timed kinds give a stored timestamp; Off, Permanent, Recurring and any
            // other kind give "-1".
            val value = when(it.doNotDisturbSettings) {
                is DoNotDisturbSettings.OneHour -> (it.doNotDisturbSettings as DoNotDisturbSettings.OneHour).oneHourTimestamp.toString()
                is DoNotDisturbSettings.ThreeHours -> (it.doNotDisturbSettings as DoNotDisturbSettings.ThreeHours).threeHoursTimestamp.toString()
                is DoNotDisturbSettings.OneDay -> (it.doNotDisturbSettings as DoNotDisturbSettings.OneDay).oneDayTimestamp.toString()
                is DoNotDisturbSettings.Until -> (it.doNotDisturbSettings as DoNotDisturbSettings.Until).untilTimestamp.toString()
                else -> (-1).toString()
            }
            insights.add(createInsight(DND_EXPIRY_DATE, value))

            // The pattern entry is added only for Recurring settings, so for other kinds the key
            // is absent rather than empty.
            if (it.doNotDisturbSettings is DoNotDisturbSettings.Recurring) {
                val pattern = it.doNotDisturbSettings as DoNotDisturbSettings.Recurring
                val recurringMap = mapOf(
                    DND_RECURRING_DAYS_OF_WEEK to pattern.daysOfTheWeek.map {
                        it.name
                    },
                    DND_RECURRING_START_TIME to "${pattern.startHour ?: 0}:${pattern.startMinute ?: 0}",
                    DND_RECURRING_END_TIME to "${pattern.endHour ?: 0}:${pattern.endMinute ?: 0}")
                // The map serializes to a JSON object with a days_of_week array and start_time and
                // end_time strings.
                val recurring = gson.toJson(recurringMap)
                insights.add(createInsight(DND_RECURRING_PATTERN, recurring))
            }

            Completable.complete()
        }.errorHandling()
    }

    /**
     * Called only from setIsChannelHealthy for the CONNECTION tile.
     */
    private fun setIsNetworkConnectionStable(isStable: Boolean) {
        insights.add(createInsight(NETWORK_CONNECTION_STABLE, isStable.toString()))
    }

    private fun createInsight(key: String, value: String) = Insight(key, value)

    /**
     * If an error occurs during setting of any Insight item, complete and continue
     * setters generate insights and add to the [insights] list
     */
    private fun Completable.errorHandling(): Completable {
        // The timeout turns a source that has not finished within four seconds into an error, so a
        // hung setter is counted and logged like a failed one. doOnError comes before
        // onErrorComplete so that the count and the log still see the error before it is
        // swallowed.
        return this.timeout(4, TimeUnit.SECONDS)
            .doOnError {
                errorCount++
                Logger.w(TAG, "errorHandling", "Completing despite non Critical error: ${it.localizedMessage}", it)
            }
            .onErrorComplete()
    }

    /**
     * Most of these are Insight keys. The three DND_RECURRING names are field names inside the
     * recurring-pattern JSON, and CHANNEL_TYPE_VALUE is the value stored under CHANNEL_TYPE.
     */
    companion object {
        const val PLATFORM = "platform"
        const val APP_VERSION = "app_version"
        const val FLAVOR = "flavor"
        const val OS_VERSION = "os_version"
        const val OS_INCREMENT = "os_increment"
        const val OS_SECURITY_PATCH = "os_security_patch"
        const val DEVICE_MAKE = "device_make"
        const val DEVICE_MODEL = "device_model"
        const val TIME_ZONE = "time_zone"
        const val PUSH_VENDOR = "push_vendor"
        const val LAST_PUSH_CHECK_TIMESTAMP = "last_push_check_timestamp"
        const val CREDENTIAL_EXPIRING_TIMESTAMP = "credential_expiring_timestamp"
        const val LAST_DELIVERED_TIMESTAMP = "last_delivered_timestamp"
        const val IS_BATTERY_OPTIMIZING = "is_battery_optimizing"
        const val NOTIFICATION_ENABLED = "notification_enabled"
        const val IS_DEVICE_ROOTED = "is_device_rooted"
        const val IS_CHANNEL_HEALTHY = "is_channel_healthy"
        const val NETWORK_CONNECTION_STABLE = "network_connection_stable"
        const val DND_ENABLED = "dnd_enabled"
        const val DND_RECURRING_PATTERN = "dnd_recurring_pattern"
        const val DND_TYPE = "dnd_type"
        const val DND_EXPIRY_DATE = "dnd_expiry_date"
        const val DND_RECURRING_DAYS_OF_WEEK = "days_of_week"
        const val DND_RECURRING_START_TIME = "start_time"
        const val DND_RECURRING_END_TIME = "end_time"
        const val CHANNEL_TYPE = "channel_type"
        const val CHANNEL_TYPE_VALUE = "PUSH_NOTIFICATION"
    }
}
