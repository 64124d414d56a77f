package com.amazon.sos.security

import android.content.Context

import com.scottyab.rootbeer.RootBeer

/**
 * Implementation of root detection using the RootBeer library.
 */
class RootDetectorImpl(private val context: Context) : RootDetector {
    
    /**
     * Checks if the device is rooted using the RootBeer library.
     *
     * @return true if the device is rooted, false otherwise
     */
    override fun isDeviceRooted(): Boolean {
        // A new RootBeer instance is built on every call, so no result is cached between calls.
        val rootBeer = RootBeer(context)
        return rootBeer.isRooted
    }
}
