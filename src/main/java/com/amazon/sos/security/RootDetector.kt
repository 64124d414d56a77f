package com.amazon.sos.security

/**
 * Interface for detecting if the device is rooted.
 */
interface RootDetector {
    /**
     * Checks if the device is rooted.
     *
     * @return true if the device is rooted, false otherwise
     */
    fun isDeviceRooted(): Boolean
}
