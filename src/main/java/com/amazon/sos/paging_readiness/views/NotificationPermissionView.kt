/*
 * Builds the notification tile's screen: on each attach it reads the app-wide notification switch
 * once and shows matching title and subtext in SettingsDirections. Its button opens this app's
 * notification settings page.
 */
package com.amazon.sos.paging_readiness.views

import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource

import com.amazon.sos.R
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.paging_readiness.util.areNotificationsEnabled
import com.amazon.sos.ui.BaseView

/**
 * The notification tile's screen: whether the app may post notifications and a button to its
 * notification settings. The state is read on each attach.
 */
class NotificationPermissionView(navigationView: NavigationView) : BaseView(navigationView, R.layout.compose_view) {
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only the app-wide switch is checked, so a blocked channel still shows the enabled text.
        val enabled = areNotificationsEnabled()
        findViewById<ComposeView>(R.id.compose_view).setContent {
            SettingsDirections(
                title = stringResource(if (enabled) R.string.notification_ok else R.string.notification_warning),
                text = stringResource(if (enabled) R.string.notification_ok_subtext else R.string.notification_warning_subtext),
            ) {
                // EXTRA_APP_PACKAGE chooses this app's page; NEW_TASK allows the start from the
                // view's context.
                context.startActivity(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }
    }
}
