/*
 * Builds a Compose screen where the user names a new device and picks its type (SMS or VOICE)
 * before moving on to verification. DeviceSelection keeps the name and an error string as local
 * state and hands both to DeviceNameField, which rewrites them on each edit. The name reaches the
 * caller through updateName only when Next is tapped. The type is not held locally:
 * DeviceTypeDropdown reports each pick through updateSelection and displays whatever
 * createDeviceType the caller passes back in.
 */
package com.amazon.sos.sos_profile.views.createDevice

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.compose.ui.theme.Shapes
import com.amazon.sos.compose.util.LinkifyText
import com.amazon.sos.login.ui.nav.Navigator
import com.amazon.sos.login.ui.setDeviceNameError
import com.amazon.sos.login.ui.util.MainButton
import com.amazon.sos.login.ui.util.ReusableTextField
import com.amazon.sos.type.DeviceType

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import com.amazon.sos.sos_profile.views.nav.CreateDeviceVerificationRoute
import com.amazon.sos.sos_profile.views.nav.RootRoute

@Composable
fun DeviceSelection(
    navigator: Navigator,
    createDeviceName: String,
    createDeviceType: DeviceType,
    existingDeviceNames: List<String>,
    updateSelection: (deviceType: DeviceType) -> Unit,
    updateName: (deviceName: String) -> Unit
) {
    val keyboard = LocalFocusManager.current

    // This runs in the composable body, so the back action is registered again on every
    // recomposition; it returns to RootRoute and drops focus so the keyboard closes.
    navigator.setBackPressAction {
        navigator.navigate(RootRoute)
        keyboard.clearFocus()
    }

    // Plain remember with no key, so createDeviceName seeds the field only on first composition,
    // and later changes to that parameter do not reset the typed text.
    val nameField: MutableState<TextFieldValue> = remember {
        mutableStateOf(
            TextFieldValue(createDeviceName)
        )
    }

    // An empty string means no error; the Next button tests this with isBlank, and
    // rememberSaveable keeps the message across configuration changes.
    val deviceNameError = rememberSaveable { mutableStateOf("") }

    // The clickable has a null indication, so tapping empty space clears focus and hides the
    // keyboard without a ripple.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp)
            .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = { keyboard.clearFocus() }
        ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
            text = stringResource(id = R.string.channel_information),
            modifier = Modifier.align(Alignment.Start),
            style = MaterialTheme.typography.h2
        )

        DeviceNameField(
            nameField,
            deviceNameError,
            existingDeviceNames
        )

        // The enum constant's name is the text shown in the read-only field.
        DeviceTypeDropdown(createDeviceType.name, updateSelection)

        LinkifyText(
            text = stringResource(R.string.sns_setup),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            style = MaterialTheme.typography.body1
        )

        // Enabled only for a non-blank name with no error, e.g. "Phone" with error "" enables it,
        // while "  " or any duplicate message disables it.
        MainButton(
            text = stringResource(id = R.string.next),
            onClick = {
                updateName(nameField.value.text)
                keyboard.clearFocus()
                navigator.navigate(CreateDeviceVerificationRoute)
            },
            enabled = deviceNameError.value.isBlank() && nameField.value.text.isNotBlank(),
        )
    }
}


/**
 * Edits are checked through setDeviceNameError, with null stored as "" meaning valid, and the
 * duplicate check below runs on each recomposition.
 */
@Composable
fun DeviceNameField(
    nameField: MutableState<TextFieldValue>,
    error: MutableState<String>,
    existingDeviceNames: List<String>
) {
    val haptic = LocalHapticFeedback.current
    val scope = rememberCoroutineScope()

    // Get an error message if the text is not unique
    if (existingDeviceNames.contains(nameField.value.text)) {
        // Set during composition, so it replaces whatever onChange stored; with existing names
        // [Work], typing Work keeps this message until an edit such as Works lets onChange store a
        // new value and the check no longer matches.
        error.value = stringResource(R.string.channel_unique)
    }

    ReusableTextField(
        text = nameField.value,
        description = "",
        onChange = {
            nameField.value = it
            error.value = setDeviceNameError(it.text) ?: ""
        },
        fieldError = error.value,
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .onFocusChanged {
                // A new coroutine is launched each time the field gains focus; loss of focus does
                // nothing.
                if (it.isFocused) {
                    // Select the whole name once the field has taken focus
                    scope.launch {
                        // The selection is written 10 ms after the focus event rather than inside
                        // the callback.
                        delay(10)
                        // Selects the whole text, e.g. "Phone" becomes TextRange(0, 5), so the
                        // next keystroke replaces the name.
                        nameField.value = nameField.value.copy(selection = TextRange(0, nameField.value.text.length))
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    }
                }
            },
        label = stringResource(R.string.channel_name),
        placeholder = stringResource(R.string.channel_placeholder)
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DeviceTypeDropdown(typeName: String, updateSelection: (deviceType: DeviceType) -> Unit) {
    // Open state lives only in this composable and is not saved across configuration changes.
    var expanded by remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = !expanded },
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
    ) {
        // Read-only with a no-op onValueChange, so the shown text changes only when the caller
        // passes a new typeName.
        TextField(
            modifier = Modifier.fillMaxWidth(),
            readOnly = true,
            value = typeName,
            onValueChange = { },
            label = { Text(stringResource(id = R.string.channel_device_type)) },
            trailingIcon = {
                ExposedDropdownMenuDefaults.TrailingIcon(
                    expanded = expanded
                )
            },
            shape = Shapes.medium,
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = MaterialTheme.colors.surface,
                unfocusedIndicatorColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedLabelColor = colorResource(R.color.labels),
                focusedLabelColor = colorResource(R.color.labels)
            )
        )
        // The menu is drawn at 90% of the available width with horizontal padding only.
        DropdownMenu(
            modifier = Modifier
                .fillMaxWidth(0.9f)
                .padding(horizontal = 8.dp, vertical = 0.dp),
            expanded = expanded,
            onDismissRequest = {
                expanded = false
            }
        ) {
            // Each item reports its type and closes the menu; the field shows the new name only
            // after the caller recomposes with the updated type.
            DropdownMenuItem(
                onClick = {
                    updateSelection(DeviceType.SMS)
                    expanded = false
                }
            ) {
                Text(text = DeviceType.SMS.name)
            }
            // Same pattern for VOICE; a new DeviceType appears here only if another item is added.
            DropdownMenuItem(
                onClick = {
                    updateSelection(DeviceType.VOICE)
                    expanded = false
                }
            ) {
                Text(text = DeviceType.VOICE.name)
            }
        }
    }
}


/**
 * A design-time preview that wraps the screen in PagingTheme.
 */
@Preview
@Composable
fun DeviceSelectionPreview() {
    PagingTheme {
        DeviceSelectionView()
    }
}
