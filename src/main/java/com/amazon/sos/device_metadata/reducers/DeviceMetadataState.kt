/*
 * Holds device metadata state, where the maximum alarm stream volume defaults to 7.
 */
package com.amazon.sos.device_metadata.reducers

data class DeviceMetadataState(
    val maxAlarmStreamVolume: Int = 7)
