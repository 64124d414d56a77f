/*
 * Draws the verify and resend buttons for a device awaiting activation and turns their clicks into
 * Store actions. Verify dispatches an activation request carrying the typed code. Resend
 * dispatches a code reset. Both select the whole typed code, so the next input replaces it. While
 * activation or add-to-plan status is Loading, the verify button shows a spinner and progress
 * text, and it is disabled whenever codeError is set.
 */
package com.amazon.sos.sos_profile.views.createDevice

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.LocalContentColor
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.amazon.sos.GetSosProfileQuery
import com.amazon.sos.R
import com.amazon.sos.paging_readiness.util.ComposeDebouncer
import com.amazon.sos.paging_readiness.util.get
import com.amazon.sos.redux.Store
import com.amazon.sos.sos_profile.actions.ActivateDeviceAction
import com.amazon.sos.sos_profile.reducers.ActivateDeviceStatus
import com.amazon.sos.sos_profile.reducers.AddToPlanStatus
import com.amazon.sos.sos_profile.reducers.SendCodeStatus

@Composable
internal fun ColumnScope.DeviceVerificationContent(
    device: GetSosProfileQuery.Device,
    activationCode: MutableState<TextFieldValue>,
    codeError: String?,
    sendCodeStatus: SendCodeStatus?,
    activateDeviceStatus: ActivateDeviceStatus?,
    addToPlanStatus: AddToPlanStatus?,
) {
    // Keyed on device and the state holder, not its value, so the lambda survives typing and still
    // reads the current text when clicked.
    val onVerify = remember(device, activationCode) {
        {
            // Only the dispatch goes through the shared debouncer; the selection update below runs
            // on every click.
            ComposeDebouncer.get().processEvent {
                // The channel name comes from the device type, for example "VOICE" becomes
                // "voice", then "Voice", giving "ActivateVoiceChannel".
                Store.dispatch(
                    ActivateDeviceAction.ActivateMccDevice(
                        device.arn,
                        activationCode.value.text,
                        "Activate${device.type.lowercase().replaceFirstChar { it.titlecase() }}Channel",
                    ),
                )
            }
            // Selecting the full range means the next keystroke replaces the code just submitted
            // instead of appending to it.
            activationCode.value = activationCode.value.copy(
                selection = TextRange(0, activationCode.value.text.length),
            )
        }
    }
    // The content lambda renders the label only when neither status is Loading. The progress
    // branch below checks activation first and falls back to add-to-plan, so both phases show the
    // same spinner and text.
    Button(
        onClick = onVerify,
        enabled = if (codeError == null) true else false,
        modifier = Modifier
            .fillMaxWidth()
            .semantics {
                // Attaches the error message to the button's semantics, so accessibility services
                // report why it is disabled.
                if (codeError != null) {
                    error(codeError)
                }
            },
        colors = ButtonDefaults
            .buttonColors(
                backgroundColor = MaterialTheme.colorScheme.secondary,
            ),
        content = {
            when (activateDeviceStatus) {
                is ActivateDeviceStatus.Loading -> {}
                else -> when (addToPlanStatus) {
                    is AddToPlanStatus.Loading -> {}
                    else -> Text(
                        text = stringResource(R.string.verify_add),
                    )
                }
            }
            when (activateDeviceStatus) {
                is ActivateDeviceStatus.Loading -> {
                    // The size is converted from 24.sp, so the spinner scales with the user's font
                    // size like the text beside it.
                    CircularProgressIndicator(
                        modifier = Modifier.size(with(LocalDensity.current) { 24.sp.toDp() }),
                        color = LocalContentColor.current,
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.activating_your_device),
                    )
                }
                else -> {
                    // Add-to-plan progress shows only once activation is no longer Loading.
                    when (addToPlanStatus) {
                        is AddToPlanStatus.Loading -> {
                            CircularProgressIndicator(
                                modifier = Modifier.size(with(LocalDensity.current) { 24.sp.toDp() }),
                                color = LocalContentColor.current,
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            Text(
                                text = stringResource(R.string.activating_your_device),
                            )
                        }
                        else -> {}
                    }
                }
            }
        },
    )
    // Resend uses no debouncer, so every click dispatches a reset.
    val onResend = remember(activationCode, device) {
        {
            activationCode.value = activationCode.value.copy(
                selection = TextRange(0, activationCode.value.text.length),
            )
            // The reset is keyed by the device ARN; its progress comes back through
            // sendCodeStatus, which drives ResendCodeButton.
            Store.dispatch(ActivateDeviceAction.ResetMccActivationCode(device.arn))
        }
    }
    ResendCodeButton(
        onClick = onResend,
        status = sendCodeStatus,
    )
}
