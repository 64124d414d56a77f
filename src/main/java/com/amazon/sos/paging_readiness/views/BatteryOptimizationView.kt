/*
 * Builds the battery tile's screen. On each attach it checks the exemption once and fills the
 * compose view with SettingsDirections: a title chosen by that check, the fixed subtext joined to
 * device-specific directions, and a button that starts the intent from OEMTileCustomizationUtils.
 * SettingsDirections is the shared screen layout, also used by the notification tile's screen.
 */
package com.amazon.sos.paging_readiness.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.compose.util.BackButton
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.paging_readiness.util.OEMTileCustomizationUtils
import com.amazon.sos.paging_readiness.util.isBatteryUnrestricted
import com.amazon.sos.paging_readiness.views.util.OpenSettingsButton
import com.amazon.sos.ui.BaseView

/**
 * The battery tile's screen: the device's directions for turning battery optimization off and a
 * button to the settings screen where that is done. The state is read on each attach.
 */
class BatteryOptimizationView(navigationView: NavigationView) : BaseView(navigationView, R.layout.compose_view) {
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Read once per attach, so the title changes only when the view is attached again, for
        // example after returning from settings.
        val unrestricted = isBatteryUnrestricted()
        findViewById<ComposeView>(R.id.compose_view).setContent {
            SettingsDirections(
                title = stringResource(if (unrestricted) R.string.battery_ok else R.string.battery_warning),
                text = stringResource(R.string.battery_subtext) + "\n\n" +
                    stringResource(OEMTileCustomizationUtils.getBatteryOptimizationDirectionTextId()),
            ) {
                // The settings intent comes from OEMTileCustomizationUtils and is started from the
                // view's context.
                context.startActivity(OEMTileCustomizationUtils.getBatteryOptimizationOpenSettingsIntent(context))
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SettingsDirections(title: String, text: String, onOpenSettings: () -> Unit) {
    PagingTheme {
        Scaffold(
            topBar = { TopAppBar(title = { Text(title) }, navigationIcon = { BackButton() }) },
        ) { padding ->
            Column(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                Text(text, style = MaterialTheme.typography.bodyMedium)
                OpenSettingsButton(onClick = onOpenSettings)
            }
        }
    }
}
