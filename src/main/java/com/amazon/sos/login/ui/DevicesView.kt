/*
 * Shows the device-channel step of the login flow as Compose screens driven by a
 * DeviceCreationState. DevicesController reads the state's stage and picks a loading screen, the
 * naming form, the confirmation, or the naming form again with an error message after a failed
 * create. The naming form suggests a name built from the build's manufacturer and model plus a
 * random UUID fragment, checks input against one shared regex, and dispatches SelectName or
 * MergeChoice to the Store. The confirmation dispatches CreateDevice. These functions only
 * dispatch actions and never change the stage themselves.
 */
package com.amazon.sos.login.ui

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.compose.ReusableTextField
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.compose.util.BackButton
import com.amazon.sos.error.ErrorEntity
import com.amazon.sos.login.actions.LoginEpicAction
import com.amazon.sos.login.reducers.DeviceCreationState
import com.amazon.sos.login.reducers.LoginStage
import com.amazon.sos.login.ui.util.LoadingScreen
import com.amazon.sos.login.ui.util.MainButton
import com.amazon.sos.login.ui.util.ProgressView
import com.amazon.sos.redux.Store
import com.amazon.sos.services.ServiceLocator
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val MAX_DEVICE_NAME_LENGTH = 50
/**
 * Whole-string match of 6 to 50 characters, each an ASCII letter, digit, hyphen, underscore or
 * space; any other character, such as a dot or an accented letter, fails the check.
 */
private const val VALID_DEVICE_PATTERN = "^[a-zA-Z0-9\\-_ ]{6,50}\$"
/**
 * The first 8 characters of a random UUID string are hex digits, so this fragment alone always
 * passes the pattern.
 */
private const val UUID_LENGTH = 8
/**
 * A bare "%s" format returns its argument unchanged.
 */
private const val DEVICE_NAME_FORMAT = "%s"

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DevicesController(
    deviceCreationState: DeviceCreationState,
    onBackPress: () -> Unit,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    BackButton(
                        { onBackPress() },
                    )
                },
                actions = {},
            )
        },
    ) { paddingValues ->
        Box(
            modifier = Modifier.padding(paddingValues),
            contentAlignment = Alignment.TopStart,
        ) {
            // Progress values rise through the flow: 0.3 while loading, 0.4 naming, 0.7 confirm,
            // 0.8 creating. Stages not matched here leave the scaffold body empty.
            when (val stage = deviceCreationState.stage) {
                is LoginStage.Devices.Loading -> {
                    LoadingScreen(
                        message = stringResource(R.string.checking_channels),
                        progress = 0.3f,
                    )
                }
                is LoginStage.Devices.Naming -> {
                    DeviceNaming(deviceCreationState)
                }
                is LoginStage.Devices.Confirm -> {
                    CreateConfirmation(deviceCreationState)
                }
                is LoginStage.Devices.Creating -> {
                    LoadingScreen(
                        message = stringResource(R.string.creating_channel),
                        progress = 0.8f,
                    )
                }
                is LoginStage.Devices.CreateDeviceFailure -> {
                    // A conflict gets its own "already exists" message, and every other create
                    // error gets the generic one. Both reuse the naming form so a new name can be
                    // entered.
                    if (stage.error is ErrorEntity.SosError.CreateDeviceError.CreateConflict) {
                        DeviceNaming(deviceCreationState, stringResource(R.string.channel_already_exists))
                    } else {
                        DeviceNaming(deviceCreationState, stringResource(R.string.channel_create_failed))
                    }
                }
                else -> {}
            }
        }
    }
}

@Composable
fun DeviceNaming(
    deviceCreationState: DeviceCreationState,
    errorMessage: String? = null,
) {
    val deviceModel = getModelAndManufacturer()
    // The model string becomes a prefix only if it passes validation by itself; for example,
    // "Acme" (4 characters) fails, so the suggestion is just the UUID fragment. The prefix is
    // capped at 40 characters plus a hyphen.
    val prefix =
        if (isValidChannelName(deviceModel)) {
            "$deviceModel".take(40) + "-"
        } else {
            ""
        }
    // At most 41 + 8 = 49 characters, so take(50) never cuts here. Every piece is allowed by the
    // pattern, so the suggestion is always a valid name.
    val suggestion =
        String.format(
            DEVICE_NAME_FORMAT,
            "$prefix${UUID.randomUUID().toString().take(UUID_LENGTH)}",
        ).take(MAX_DEVICE_NAME_LENGTH)
    // remember has no key, so the field keeps its first value. A new UUID is generated on each
    // recomposition but never shown, and later changes to deviceName do not reset the text.
    val textState =
        remember {
            mutableStateOf(
                TextFieldValue(
                    deviceCreationState.deviceName.ifBlank { suggestion },
                ),
            )
        }
    // errorMessage only seeds this state on first composition; after that each edit replaces it
    // with the validation result.
    val error = rememberSaveable { mutableStateOf(errorMessage) }
    val haptic = LocalHapticFeedback.current
    val scope = rememberCoroutineScope()

    ProgressView(progress = 0.4f) {
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_baseline_adb_24),
                contentDescription = null,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .weight(0.4f),
            )
            Text(
                text = stringResource(R.string.name_this_channel),
                modifier = Modifier.fillMaxWidth().padding(16.dp, 8.dp),
                style = MaterialTheme.typography.titleMedium,
            )
            ReusableTextField(
                value = textState.value,
                onChange = { newValue ->
                    textState.value = newValue
                    error.value = setDeviceNameError(newValue.text)
                },
                label = stringResource(R.string.channel_name),
                error = error.value,
                placeholder = "Android",
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp, 8.dp)
                    .onFocusChanged { focus ->
                        if (focus.isFocused) {
                            // select the whole name once the field has gained focus
                            scope.launch {
                                // The whole-text selection is applied from a coroutine after a 10
                                // ms delay rather than directly in the focus callback.
                                delay(10)
                                textState.value =
                                    textState.value.copy(
                                        selection = TextRange(0, textState.value.text.length),
                                    )
                            }
                        }
                    },
            )
            Spacer(Modifier.weight(0.6f))
            // The button is enabled only when the trimmed text matches the pattern. The onChange
            // check above uses the untrimmed text, so "abc   " shows no error but still leaves the
            // button disabled.
            val valid = isValidChannelName(textState.value.text.trim())
            Button(
                onClick = {
                    val name = textState.value.text.trim()
                    if (isValidChannelName(name)) {
                        error.value = null
                        // With no existing devices the trimmed name is sent as SelectName;
                        // otherwise it is sent as MergeChoice.
                        if (deviceCreationState.existingDevices.isEmpty()) {
                            Store.dispatch(LoginEpicAction.SelectName(textState.value.text.trim()))
                        } else {
                            Store.dispatch(LoginEpicAction.MergeChoice(textState.value.text.trim()))
                        }
                    }
                },
                modifier =
                    Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 32.dp)
                        .fillMaxWidth(),
                colors =
                    ButtonDefaults.buttonColors(
                        backgroundColor = MaterialTheme.colorScheme.secondary,
                    ),
                contentPadding = PaddingValues(16.dp),
                enabled = valid,
            ) {
                Text(stringResource(R.string.cont))
            }
        }
    }
}

/**
 * Joins manufacturer and model with a hyphen, e.g. "Acme" and "X1" give "Acme-X1", unless the
 * model already starts with the manufacturer ignoring case, e.g. "acme" and "Acme X1" give "Acme
 * X1". An empty manufacturer also returns the model alone.
 */
private fun getModelAndManufacturer(): String {
    val manufacturer = Build.MANUFACTURER.trim()
    val model = Build.MODEL.trim()
    return if (model.lowercase(Locale.ROOT).startsWith(manufacturer.lowercase(Locale.ROOT))) model else "$manufacturer-$model"
}

@Composable
fun CreateConfirmation(deviceCreationState: DeviceCreationState) {
    ProgressView(0.7f) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        ) {
            Text(
                text = stringResource(R.string.create_new_paging),
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                text = stringResource(R.string.create_confirm),
                style = MaterialTheme.typography.bodyMedium,
            )
            NewDeviceCard(newDeviceName = deviceCreationState.deviceName)
        }
    }
    // The button is placed after ProgressView, not inside the column. CreateDevice carries no
    // name, while the card above shows deviceCreationState.deviceName.
    MainButton(
        text = stringResource(R.string.create_new_channel),
        onClick = { Store.dispatch(LoginEpicAction.CreateDevice) },
    )
}

/**
 * Returns null for a valid name; otherwise it returns the localized validation message from the
 * ServiceLocator context for the field's error text.
 */
fun setDeviceNameError(name: String): String? =
    if (isValidChannelName(name)) {
        null
    } else {
        ServiceLocator.context.getString(R.string.channel_name_validation)
    }

/**
 * matches() needs the whole string to fit the pattern, so a 51-character name or a 5-character
 * name fails.
 */
fun isValidChannelName(name: String): Boolean = name.matches(VALID_DEVICE_PATTERN.toRegex())

@Preview
@Composable
fun NamingPreview() {
    PagingTheme {
    }
}
