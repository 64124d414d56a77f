/*
 * Reads three device states on demand: network capability through the injected
 * ConnectivityChecker, battery-optimization exemption and the app-wide notification switch, the
 * last two through ServiceLocator's context. Nothing is cached.
 */
package com.amazon.sos.paging_readiness.util

import android.content.Context
import android.os.PowerManager

import androidx.core.app.NotificationManagerCompat

import com.amazon.sos.services.ServiceLocator

/**
 * Device checks read by the readiness tiles, the device-settings risk detectors and the insights.
 */
class ReadinessUtils(private val connectivityChecker: ConnectivityChecker) {
    /**
     * Asks the checker afresh on every call.
     */
    fun determineConnectivity(): Boolean = connectivityChecker.isNetworkCapable()
}

/**
 * True when the app is exempt from battery optimizations, so the system can't hold back its alarms.
 */
fun isBatteryUnrestricted(): Boolean {
    val context = ServiceLocator.context
    val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
    // The exemption is checked for this app's own package name.
    return powerManager.isIgnoringBatteryOptimizations(context.packageName)
}

/**
 * The app-wide notification setting; per-channel settings are not checked.
 */
fun areNotificationsEnabled(): Boolean =
    NotificationManagerCompat.from(ServiceLocator.context).areNotificationsEnabled()
