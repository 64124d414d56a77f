/*
 * Top-level device checks: each one needs an exact, case-sensitive match on Build.MANUFACTURER and
 * a minimum SDK_INT (31 is Android 12, 34 is Android 14).
 */
@file:JvmName("OEMTileCustomizationUtilsKt")

package com.amazon.sos.paging_readiness.util

import android.os.Build

fun isOnePlusAndAndroid12OrHigher(): Boolean = Build.MANUFACTURER == "OnePlus" && Build.VERSION.SDK_INT >= 31

fun isGoogleAndAndroid14OrHigher(): Boolean = Build.MANUFACTURER == "Google" && Build.VERSION.SDK_INT >= 34
