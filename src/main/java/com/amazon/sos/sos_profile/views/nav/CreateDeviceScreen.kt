/*
 * Shows the channel-creation screen: a device-type picker whose create action is dispatched
 * straight to the Store. Back returns to the root route, and a successful creation moves on to the
 * verification route.
 */
package com.amazon.sos.sos_profile.views.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry

import com.amazon.sos.R
import com.amazon.sos.redux.Store
import com.amazon.sos.snackbar.SnackbarState
import com.amazon.sos.sos_profile.reducers.CreateDeviceStatus
import com.amazon.sos.sos_profile.reducers.SosProfileState
import com.amazon.sos.sos_profile.views.createDevice.DeviceSelectionView

@Composable
internal fun SosProfileController.CreateDeviceScreen(
    backstackEntry: NavBackStackEntry,
    snackbarState: SnackbarState,
    sosProfileState: SosProfileState,
    focusManager: FocusManager,
) {
    // Re-registered on every recomposition; back goes to the root route and only then clears
    // focus.
    navigator.setBackPressAction {
        navigator.navigate(RootRoute)
        focusManager.clearFocus()
    }
    ViewWithScaffold(title = stringResource(R.string.create_channel), snackbarState = snackbarState) {
        // The offered type names come from the names of devices already in devicesByArn, one entry
        // per stored device.
        DeviceSelectionView(
            onCreateClick =  { Store.dispatch(it) },
            creatableDeviceTypes = sosProfileState.devicesByArn.values.map { it.name },
            createDeviceStatus = sosProfileState.createDeviceStatus
        )
    }
    // Keyed on the create status, so the check runs again only when that status changes, and
    // reaching Success then navigates to verification.
    LaunchedEffect(sosProfileState.createDeviceStatus) {
        if (sosProfileState.createDeviceStatus is CreateDeviceStatus.Success)
            navigator.navigate(CreateDeviceVerificationRoute)
    }
}
