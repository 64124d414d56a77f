/*
 * Picks an AWS region from the device's raw timezone offset, stores it as the primary region and
 * maps each known region to the next one in a fixed failover cycle. The primary region is worked
 * out on the first getPrimaryRegion call unless setPrimaryRegion was called first. The fallbacks
 * in getFailoverRegion and getRegionFromArn return defaultRegion, which is only set to US_WEST_2
 * once configureRegion has run.
 */
package com.amazon.sos.backend.extensions

import android.icu.util.TimeZone
import com.amazon.sos.log.Logger
import kotlin.math.abs

class SosMultiRegion {
    companion object {
        private const val TAG = "MultiRegion"

        const val US_EAST_1: String = "us-east-1"
        const val US_WEST_2: String = "us-west-2"
        const val EU_WEST_1: String = "eu-west-1"
        const val AP_SOUTHEAST_2: String = "ap-southeast-2"
        /**
         * Offsets are in milliseconds: UTC-8, UTC-5, UTC+0 and UTC+10.
         */
        private val REGION_OFFSETS: List<Int> =
            listOf(-28_800_000, -18_000_000, 0, 36_000_000)
        private val REGION_MAP: Map<Int, String> = mapOf(
                    -28_800_000 to US_WEST_2,
                    -18_000_000 to US_EAST_1,
                    0 to EU_WEST_1,
                    36_000_000 to AP_SOUTHEAST_2)
        private val REGION_FAILOVER_MAP: Map<String, String> = mapOf(
                    US_WEST_2 to US_EAST_1,
                    US_EAST_1 to EU_WEST_1,
                    EU_WEST_1 to AP_SOUTHEAST_2,
                    AP_SOUTHEAST_2 to US_WEST_2)
    }

    /**
     * An empty value means no region has been chosen yet, which makes getPrimaryRegion run
     * configureRegion.
     */
    private var primaryRegion: String = ""
    private var defaultRegion: String = ""

    /**
     * Returns null only for an empty list.
     */
    private fun List<Int>.closestValue(value: Int) = minByOrNull { abs(value - it) }
    private fun configureRegion(): String {
        defaultRegion = US_WEST_2
        val timezoneRawOffset: Int = TimeZone.getDefault().rawOffset
        Logger.i(TAG, "configureRegion", "Local Timezone offset $timezoneRawOffset")
        // At UTC+5 (18,000,000) the distances are 46.8M, 36M, 18M and 18M. minByOrNull keeps the
        // first minimum, so the key is 0 and the region is EU_WEST_1. The list is non-empty, so !!
        // cannot fail.
        val timeZoneOffsetAsKey: Int = REGION_OFFSETS.closestValue(value = timezoneRawOffset)!!
        Logger.i(TAG, "configureRegion", "Selecting ${REGION_MAP.getOrDefault(timeZoneOffsetAsKey, defaultRegion)} as primary region")
        return REGION_MAP.getOrDefault(timeZoneOffsetAsKey, defaultRegion)
    }

    fun getPrimaryRegion(): String =
        if (primaryRegion.isEmpty()) {
            val region = configureRegion()
            setPrimaryRegion(region)
            region
        } else {
            primaryRegion
        }

    fun setPrimaryRegion(regionName: String) {
        primaryRegion = regionName
        Logger.i(TAG, "setPrimaryRegion", "Setting Primary Region to $primaryRegion")
    }

    /**
     * A region outside the four-entry cycle falls back to defaultRegion.
     */
    fun getFailoverRegion(regionName: String) =
        REGION_FAILOVER_MAP.getOrDefault(regionName, defaultRegion)


    /* The arn would be of the format arn:aws:events:<region_name>:. The region name is present
    at the index 3 of the split array
    */
    fun getRegionFromArn(arn: String): String =
        arn.split(":").let { split ->
            if (3 < split.size) split[3]
            else defaultRegion
        }
}
