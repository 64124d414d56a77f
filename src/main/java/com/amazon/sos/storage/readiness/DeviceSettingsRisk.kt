/*
 * Models one device-settings risk owned by a user and decides whether it is resolved. A risk whose
 * id has an entry in the companion's detector map is checked live against the device; any other
 * risk relies on its stored acknowledgement flag. startSettingsActivity opens the settings screen
 * mapped to the risk's location and falls back to the general settings screen.
 */
package com.amazon.sos.storage.readiness

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.amazon.sos.paging_readiness.util.areNotificationsEnabled
import com.amazon.sos.paging_readiness.util.isBatteryUnrestricted
import com.amazon.sos.services.ServiceLocator
import com.amazon.sos.type.SettingsLocation

data class DeviceSettingsRisk(
    val riskId: String,
    val ownerId: String,
    val title: String,
    val description: String,
    val instructions: String?,
    val isAcknowledged: Boolean,
    val location: SettingsLocation,
) {

    fun startSettingsActivity() {
        try {
            // A location with no entry in the map opens the general settings screen.
            val settingsIntent = settingsIntentMap.getOrDefault(location, Intent(Settings.ACTION_SETTINGS))
            // NEW_TASK lets the activity start from a context that is not an Activity.
            settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ContextCompat.startActivity(ServiceLocator.context, settingsIntent, null)
        } catch (ex: Exception) {
            // Any failure, such as a device lacking the mapped screen, retries with general
            // settings.
            ContextCompat.startActivity(ServiceLocator.context, Intent(Settings.ACTION_SETTINGS), null)
        }
    }

    //detection methods

    fun getDetectionStatus(): Boolean {
        // This runs the detector found for riskId; an unknown id gets a lambda returning true.
        return detectorMap.getOrDefault(riskId) { true }()
    }

    fun isDetectable(): Boolean {
        return detectorMap.containsKey(riskId)
    }

    /**
     * returns if  the risk is resolved
     * */
    fun isResolved(): Boolean {
        // For example, riskId "notifications" ignores isAcknowledged and reflects whether
        // notifications are enabled.
        return if (isDetectable()) getDetectionStatus() else isAcknowledged
    }

    override fun toString(): String {
        return "$riskId resolved: ${isResolved()}"
    }

    companion object {

        /**
         * The companion is built on first use and reads ServiceLocator.context then, so the
         * context must already be available.
         */
        private val settingsIntentMap = mapOf(
            SettingsLocation.SYSTEM to Intent(Settings.ACTION_SETTINGS),
            SettingsLocation.APP_INFO to Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${ServiceLocator.context.packageName}")),
            SettingsLocation.BATTERY_OPTIMIZATION to Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
        )

        // store detection methods
        val detectorMap = mapOf<String, () -> Boolean>(
            "battery_optimization" to {
                // Detector keys must equal riskId exactly for a risk to be detectable.
                isBatteryUnrestricted()
            },
            "notifications" to {
                areNotificationsEnabled()
            }
        )

    }
}
