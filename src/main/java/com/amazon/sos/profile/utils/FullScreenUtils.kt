/*
 * Checks and opens the full-screen notification grant. Below API 34 the check always passes, and
 * the intent falls back to the app's details page, since the dedicated screen action is API 34 and
 * later.
 */
package com.amazon.sos.profile.utils

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import com.amazon.sos.services.ServiceLocator

/**
 * Full-screen page notifications need the user's grant from Android 14 (API 34) on; before that
 * the permission is given at install.
 */
object FullScreenUtils {
    fun checkFullScreenPermissions(): Boolean {
        // UPSIDE_DOWN_CAKE is API 34; below it no runtime check is done.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) return true
        val notificationManager = ServiceLocator.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Read on every call, so a grant made in settings shows up on the next check.
        return notificationManager.canUseFullScreenIntent()
    }

    /**
     * The system screen where the user grants this app full-screen notifications.
     */
    fun getFullScreenSettingsIntent(): Intent {
        // A package: URI points both actions at this app.
        val uri = Uri.parse("package:${ServiceLocator.context.packageName}")
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT, uri)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
        }
        // NEW_TASK lets a caller outside an activity start the intent.
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
