/*
 * Shows a Do Not Disturb icon button that opens a dropdown describing the current setting and
 * offering actions. The public composable turns the nullable settings into a UI state through
 * GlobalDndStateManager, using dependencies from ServiceLocator. It keeps only a local open/closed
 * flag and hands the state to the stateless GlobalDndMenu. That menu draws a header, an optional
 * silencing section and the state's menu items.
 */
package com.amazon.sos.do_not_disturb.util

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.amazon.sos.R
import com.amazon.sos.services.ServiceLocator
import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings

/**
 * A composable that displays an icon button with a dropdown menu for managing Do Not Disturb settings.
 *
 * @param settings The current [DoNotDisturbSettings] value, or `null`, which is treated as [DoNotDisturbSettings.Off].
 */
@Composable
fun GlobalDNDIconDropDownMenu(settings: DoNotDisturbSettings?) {
    // Held with remember so the open flag survives recomposition; it is set back to false only
    // through the onDismiss callback.
    var showDropdown by remember { mutableStateOf(false) }
    val context = LocalContext.current

    // A null value becomes Off, so the menu then hides its silencing section.
    val dndSettings = settings ?: DoNotDisturbSettings.Off
    // Nothing here is remembered, so the UI state is derived again from the current settings and
    // context on every recomposition and follows setting changes without extra state.
    val uiState = GlobalDndStateManager(
        doNotDisturbDescription = ServiceLocator.doNotDisturbDescription,
        timeUtil = ServiceLocator.timeUtil
    ).getUiState(dndSettings, context)

    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // The tap only opens the menu; closing comes from the menu's dismiss request or from an
        // item click.
        IconButton(onClick = { showDropdown = true }) {
            Icon(ImageVector.vectorResource(id = uiState.iconRes),
                contentDescription = stringResource(id = R.string.do_not_disturb_settings))
        }
        // The menu is placed inside the same Box as the button so it anchors at the button's
        // top-start corner.
        GlobalDndMenu(
            expanded = showDropdown,
            uiState = uiState,
            onDismiss = { showDropdown = false }
        )
    }
}

/**
 * Renders the actual DropdownMenu for Do Not Disturb settings.
 * This is a stateless composable that displays the UI.
 *
 * @param expanded Whether the menu is currently visible.
 * @param uiState The current state of the DND UI.
 * @param onDismiss Callback to dismiss the menu.
 */
@Composable
internal fun GlobalDndMenu(
    expanded: Boolean,
    uiState: GlobalDndUiState.Ready,
    onDismiss: () -> Unit
) {
    DropdownMenu(
        expanded = expanded, onDismissRequest = onDismiss, modifier = Modifier.width(250.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(5.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(stringResource(id = R.string.do_not_disturb_settings))
            Text(
                uiState.statusTitle, modifier = Modifier.padding(top = 5.dp), fontWeight = FontWeight.Bold
            )
        }
        Divider()
        // Any setting other than Off shows the silencing notice and the state's subtext.
        if (uiState.dndSettings !is DoNotDisturbSettings.Off) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(5.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    stringResource(id = R.string.silencing_alarm_sounds),
                    modifier = Modifier.padding(5.dp)
                )
                Text(
                    uiState.subtext,
                    modifier = Modifier.padding(5.dp)
                )
            }
            Divider()
        }

        // Each click runs the item's action first and then dismisses the menu; an empty list shows
        // only the header.
        uiState.menuItems.forEachIndexed { index, item ->
            DropdownMenuItem(
                text = {
                    Text(
                        stringResource(item.itemText),
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = item.textAlign,
                    )
                },
                onClick = { item.action(); onDismiss() }
            )
            // Dividers go only between items; with three items they follow indexes 0 and 1 but not
            // 2.
            if (index < uiState.menuItems.size - 1) {
                Divider()
            }
        }
    }
}
