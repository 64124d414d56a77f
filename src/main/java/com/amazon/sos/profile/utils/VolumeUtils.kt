/*
 * Converts a stream volume into a whole-number percentage of the given maximum.
 */
package com.amazon.sos.profile.utils

object VolumeUtils {
    fun convertStreamVolumeToPercentage(streamVolume: Int , maxAlarmStreamVolume: Int): Int {
        // Divides as a double and then truncates toward zero, so a volume of 5 with a maximum of 7
        // gives 71.4, which becomes 71.
        return (streamVolume.toDouble() / maxAlarmStreamVolume * 100).toInt()
    }
}
