/*
 * Returns the app version, build type and flavor as fixed strings, and the OS release,
 * manufacturer and model from `android.os.Build`.
 */
package com.amazon.sos.services

import android.os.Build

class BuildConfigWrapper {
    fun getAppVersion(): String {
        // Fixed text; the installed package's version is not read.
        return "3.1.25"
    }

    fun getOsVersion(): String {
        return Build.VERSION.RELEASE
    }

    fun getBuildType(): String {
        return "release"
    }

    fun getFlavor(): String {
        return "internal"
    }

    fun getManufacturer(): String {
        return Build.MANUFACTURER
    }

    fun getModel(): String {
        return Build.MODEL
    }
}
