/*
 * Shows the edit form for the selected device inside the shared scaffold, passing the selected
 * device, the edit state and the navigator to DeviceEditView.
 */
package com.amazon.sos.sos_profile.views.nav

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry

import com.amazon.sos.R
import com.amazon.sos.snackbar.SnackbarState
import com.amazon.sos.sos_profile.reducers.SosProfileState
import com.amazon.sos.sos_profile.views.devices.DeviceEditView

@Composable
internal fun SosProfileController.EditDeviceScreen(
    backstackEntry: NavBackStackEntry,
    sosProfileState: SosProfileState,
    snackbarState: SnackbarState,
    focusManager: FocusManager,
) {
    // Back leaves editing for the device detail route and clears focus before navigating, which is
    // the reverse of the create screen's order.
    navigator.setBackPressAction {
        focusManager.clearFocus()
        navigator.navigate(DeviceDetailRoute)
    }

    ViewWithScaffold(
        title = stringResource(R.string.edit),
        snackbarState = snackbarState
    ) {
        DeviceEditView(
            navigator = navigator,
            deviceDetailState = sosProfileState.selectedDevice,
            editDeviceState = sosProfileState.editDeviceState
        )
    }
}
