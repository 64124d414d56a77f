/*
 * Chooses battery-optimization guidance for the current device: a string resource with directions,
 * and an Intent that opens the settings screen those directions refer to. Both functions use the
 * manufacturer and API-level checks from the top-level helpers. The OnePlus check is tested first,
 * so it wins over any later case.
 */
package com.amazon.sos.paging_readiness.util

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
import com.amazon.sos.R

class OEMTileCustomizationUtils {

    companion object {
        fun getBatteryOptimizationDirectionTextId(): Int = when {
            isOnePlusAndAndroid12OrHigher() -> R.string.oneplus_android12_or_higher_battery_directions
            isGoogleAndAndroid14OrHigher() -> R.string.pixel_android14_battery_directions
            else -> R.string.battery_directions
        }

        /**
         * OnePlus on API 31 and above gets this app's details page, built from its package URI.
         * Every other device, including Pixel on API 34 and above, gets the general
         * battery-optimization list.
         */
        fun getBatteryOptimizationOpenSettingsIntent(context: Context): Intent {
            val intent = when {
                isOnePlusAndAndroid12OrHigher() -> Intent(ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${context.packageName}"))
                else -> Intent(ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
            }
            // The flag is needed when the Intent is started from a non-Activity context.
            intent.flags = FLAG_ACTIVITY_NEW_TASK
            return intent
        }
    }
}
