/*
 * Holds the device and app facts sent with monitoring records, with most defaults read from the
 * platform when an instance is created.
 */
package com.amazon.sos.kinesis

import android.os.Build

import java.util.Locale
import java.util.TimeZone

data class MobileMetadata(
        val flavor: String? = "internal",
        val appVersion: String? = "30102501",
        val osVersion: String? = Build.VERSION.SDK_INT.toString(),
        val deviceMake: String? = Build.MANUFACTURER,
        val deviceModel: String? = Build.MODEL,
        val platform: String? = "Android",
        val timeZone: String? = TimeZone.getDefault().getDisplayName(true, TimeZone.SHORT, Locale.getDefault()),
        val pushVendor: String? = "FCM",
        val isHealthy: Boolean? = null,
        val lastPushCheck: Long? = null,
        val credentialExpiration: Long? = null,
        val isDndDisabled: Boolean? = null,
        val existsNetworkConnection: Boolean? = null
)
