/*
 * Shows the car notification mirroring row: the whole row toggles, and the Switch only displays
 * enabled. A tap dispatches the toggled value to the Store instead of changing any local state, so
 * the switch moves only when the caller recomposes with the new value.
 */
package com.amazon.sos.profile.views

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

import com.amazon.sos.R
import com.amazon.sos.profile.actions.AndroidAuto
import com.amazon.sos.redux.Store
import androidx.compose.ui.res.stringResource

/**
 * The car notification mirroring toggle. A tap asks for the other value; the stored value comes
 * back through the store as enabled.
 */
@Composable
fun AndroidAutoNotificationsBody(enabled: Boolean, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .toggleable(value = enabled, role = Role.Switch) {
                Store.dispatch(AndroidAuto.OnSwitchNotificationMirroring(it))
            }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            stringResource(R.string.car_notification_mirroring),
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.weight(1f),
        )
        // A null onCheckedChange makes the switch display-only, so taps reach the row's toggleable
        // and are not handled twice.
        Switch(checked = enabled, onCheckedChange = null)
    }
}
