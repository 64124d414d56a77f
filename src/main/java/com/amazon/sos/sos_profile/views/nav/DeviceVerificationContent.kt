/*
 * Shows verification for the device whose ARN is newDeviceArn, or an error view when devicesByArn
 * has no entry for it. Back opens a delete-device confirmation instead of leaving, and confirming
 * it goes to the device selection route.
 */
package com.amazon.sos.sos_profile.views.nav

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.focus.FocusManager

import com.amazon.sos.sos_profile.reducers.SosProfileState
import com.amazon.sos.sos_profile.views.createDevice.DeleteDeviceAlert
import com.amazon.sos.sos_profile.views.createDevice.DeviceVerification
import com.amazon.sos.sos_profile.views.createDevice.ErrorFindingDevice

@Composable
internal fun BoxScope.DeviceVerificationContent(
    controller: SosProfileController,
    sosProfileState: SosProfileState,
    focusManager: FocusManager,
) {
    // When the lookup finds no device, the elvis branch shows ErrorFindingDevice, and no back
    // action is set here.
    sosProfileState.devicesByArn[sosProfileState.newDeviceArn]?.let { device ->
        val showDeleteDeviceAlert: MutableState<Boolean> = rememberSaveable { mutableStateOf(false) }
        // Back clears focus and raises the alert flag; rememberSaveable keeps that flag across
        // configuration changes.
        controller.navigator.setBackPressAction {
            focusManager.clearFocus()
            showDeleteDeviceAlert.value = true
        }
        DeviceVerification(
            device = device,
            activateStatus = sosProfileState.activateDeviceStatus,
            sendCodeStatus = sosProfileState.sendCodeStatus,
            addToPlanStatus = sosProfileState.addToPlanStatus
        )
        // Dismissing only lowers the flag. The dismiss lambda is remembered against the state
        // object, so it keeps the same identity across recompositions.
        if (showDeleteDeviceAlert.value) {
            device.arn.let {
                DeleteDeviceAlert(
                    deviceArn = it,
                    onDismissRequest = remember(showDeleteDeviceAlert) {
                        { showDeleteDeviceAlert.value = false }
                    },
                    onConfirmClick = { controller.navigator.navigate(CreateDeviceSelectionRoute) }
                )
            }
        }
    } ?: ErrorFindingDevice()
}
