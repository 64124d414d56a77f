/*
 * Shows a rename form for one device and keeps the typed name in local Compose state. The name is
 * validated on every recomposition. Save dispatches UpdateMccDevice to the global Store with the
 * trimmed text. The outcome comes back only through editDeviceState, which the caller supplies:
 * Error shows its message under the form, Loading swaps the button for a spinner, and Success
 * navigates to the detail route.
 */
package com.amazon.sos.sos_profile.views.devices

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.amazon.sos.GetSosProfileQuery
import com.amazon.sos.R
import com.amazon.sos.login.ui.nav.Navigator
import com.amazon.sos.redux.Store
import com.amazon.sos.sos_profile.actions.SosProfileEpicAction
import com.amazon.sos.sos_profile.reducers.EditDeviceState
import com.amazon.sos.sos_profile.reducers.NewDeviceNameError
import com.amazon.sos.sos_profile.views.createDevice.DeviceNameForm
import com.amazon.sos.sos_profile.views.nav.DeviceDetailRoute

/**
 * Renames a channel: the name field starts with the channel's name, Save sends the trimmed new
 * name, and a stored rename returns to the channel's details.
 */
@Composable
fun DeviceEditView(navigator: Navigator, deviceDetailState: GetSosProfileQuery.Device, editDeviceState: EditDeviceState) {
    // Keyed on the device arn, so showing another device resets the field to that device's name,
    // while recompositions for the same device keep what the user typed.
    var name by remember(deviceDetailState.arn) { mutableStateOf(TextFieldValue(deviceDetailState.name)) }
    val error = NewDeviceNameError.getError(name.text, emptyList())
    // Runs again only when editDeviceState changes, so a Success navigates once rather than on
    // every recomposition.
    LaunchedEffect(editDeviceState) {
        if (editDeviceState is EditDeviceState.Success) navigator.navigate(DeviceDetailRoute)
    }
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        DeviceNameForm(text = name, error = com.amazon.sos.util.stringResource(error?.stringResource)) { name = it }
        if (editDeviceState is EditDeviceState.Error) {
            Text(editDeviceState.message.orEmpty(), color = MaterialTheme.colorScheme.error)
        }
        // While Loading the button is not shown, so Save cannot be dispatched a second time before
        // the result arrives.
        if (editDeviceState is EditDeviceState.Loading) {
            CircularProgressIndicator()
        } else {
            // Save is enabled only if the untrimmed text has no error and its trimmed form differs
            // from the stored name: typing " Lab " for a device named "Lab" leaves Save disabled.
            Button(
                onClick = { Store.dispatch(SosProfileEpicAction.UpdateMccDevice(deviceDetailState, name.text.trim())) },
                enabled = error == null && name.text.trim() != deviceDetailState.name,
            ) { Text(stringResource(R.string.save)) }
        }
    }
}
