/*
 * Builds a Compose form for creating a paging channel: the user picks SMS or Voice, edits a
 * generated channel name and enters a phone number, then a create action is sent.
 * DeviceSelectionView owns the form state (type, name, edited flag, address) and derives both
 * validation errors again on every recomposition from NewDeviceNameError and PhoneError. Those
 * errors, plus createDeviceStatus, decide whether the button is enabled. DeviceNameForm and
 * PhoneNumberField hold no state of their own and report each edit through onChange, which the
 * parent normalizes before storing. CreateDeviceInfoHeaders keeps its own flag for showing an
 * explanatory dialog.
 */
package com.amazon.sos.sos_profile.views.createDevice

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.amazon.sos.R
import com.amazon.sos.compose.ColumnWithBottomActionBar
import com.amazon.sos.compose.ReusableTextField
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.compose.ui.theme.extendedColors
import com.amazon.sos.compose.util.GenericDropdown
import com.amazon.sos.compose.util.GenericDropdownItem
import com.amazon.sos.compose.util.InfoDialog
import com.amazon.sos.compose.util.LinkifyText
import com.amazon.sos.compose.util.PhoneNumberVisualTransformation
import com.amazon.sos.compose.util.modifiers.autofill
import com.amazon.sos.paging_readiness.util.ComposeDebouncer
import com.amazon.sos.paging_readiness.util.get
import com.amazon.sos.redux.core.Action
import com.amazon.sos.sos_profile.actions.CreateDeviceAction
import com.amazon.sos.sos_profile.reducers.CreateDeviceStatus
import com.amazon.sos.sos_profile.reducers.NewDeviceNameError
import com.amazon.sos.sos_profile.reducers.PhoneError
import com.amazon.sos.sos_profile.reducers.canCreate
import com.amazon.sos.type.DeviceType
import com.amazon.sos.util.stringResource
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Maps each selectable type to the dropdown item that shows it; a type missing from the map falls
 * back to the SMS item where the dropdown reads it.
 */
val DeviceTypeDropdownMap =
    mapOf(
        DeviceType.SMS to DeviceDropdownItem.SMSDropdownItem,
        DeviceType.VOICE to DeviceDropdownItem.VoiceDropdownItem,
    )

/**
 * Capitalizes the enum name and appends the first five characters of a random UUID, e.g.
 * DeviceType.SMS gives something like "Sms Channel 3f2a9", so each call returns a different name.
 */
private fun defaultDeviceName(deviceType: DeviceType): String =
    "${deviceType.name.lowercase().replaceFirstChar { it.titlecase() }} Channel ${
        UUID.randomUUID()
            .toString()
            .take(5)
    }"

/**
 * creatableDeviceTypes is passed to name validation, createDeviceStatus may be null and goes
 * through canCreate, and onCreateClick receives the finished CreateMccDevice action.
 */
@Composable
fun DeviceSelectionView(
    modifier: Modifier = Modifier,
    onCreateClick: (Action) -> Unit = {},
    creatableDeviceTypes: List<String> = listOf(),
    createDeviceStatus: CreateDeviceStatus? = null,
) {
    // Used by the tap handler below to clear focus when the user taps outside a field.
    val focusManager = LocalFocusManager.current
    // Survives configuration changes through rememberSaveable and starts as SMS.
    var deviceType by rememberSaveable { mutableStateOf(DeviceType.SMS) }
    // Records whether the name has been changed through the field; held with remember rather than
    // rememberSaveable, so it starts false again whenever this state is recreated.
    var channelNameEdited by remember { mutableStateOf(false) }
    // The first name is generated from the initial type; TextFieldValue.Saver stores both text and
    // selection.
    var channelName by rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue(text = defaultDeviceName(deviceType)))
    }
    // Recomputed on each recomposition; a null result means the name is valid.
    val channelNameError = NewDeviceNameError.getError(channelName.text, creatableDeviceTypes)
    var deliveryAddress by rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue())
    }
    // Removes whitespace, parentheses and hyphens, e.g. "+1 (234) 567-8901" becomes
    // "+12345678901"; validation and the create action both use this filtered form.
    val deliveryAddressFiltered = deliveryAddress.text.replace("[\\s()-]".toRegex(), "")
    val deliveryAddressError = PhoneError.getError(deliveryAddressFiltered)

    ColumnWithBottomActionBar(
        modifier =
            modifier.run {
                // Modifier order: padding, then scrolling, then the focus-clearing tap detector,
                // then imePadding so the content stays clear of the keyboard.
                padding(horizontal = 16.dp)
                    .verticalScroll(state = rememberScrollState())
                    .pointerInput(Unit) {
                        // A tap on empty space clears focus, which also hides the keyboard.
                        detectTapGestures(
                            onTap = { focusManager.clearFocus() },
                        )
                    }
                    .imePadding()
            },
        verticalArrangement = Arrangement.spacedBy(16.dp),
        content = {
            Spacer(Modifier.height(0.dp))
            CreateDeviceInfoHeaders()
            GenericDropdown(
                label = stringResource(id = R.string.channel_type),
                item = DeviceTypeDropdownMap[deviceType] ?: DeviceDropdownItem.SMSDropdownItem,
                items =
                    listOf(
                        DeviceDropdownItem.SMSDropdownItem,
                        DeviceDropdownItem.VoiceDropdownItem,
                    ),
                onClick = { newDeviceType: GenericDropdownItem ->
                    if (newDeviceType is DeviceDropdownItem) {
                        // Only DeviceDropdownItem carries a deviceType; for any other item the
                        // type stays unchanged, but the name refresh below still runs.
                        deviceType = newDeviceType.deviceType
                    }
                    // Keep the generated name in sync with the type until the user edits it
                    if (!channelNameEdited) {
                        // Replaces only the text and keeps the previous selection, e.g. switching
                        // to Voice gives a fresh "Voice Channel xxxxx".
                        channelName = channelName.copy(defaultDeviceName(deviceType))
                    }
                },
            )
            LinkifyText(
                text = stringResource(id = R.string.to_set_up_an_alternative_channel_type),
            )

            DeviceNameForm(
                text = channelName,
                error = stringResource(channelNameError?.stringResource),
                {
                    // Any change coming through the field sets the flag, including the select-all
                    // that DeviceNameForm sends on focus, so just focusing the name stops later
                    // type changes from regenerating it.
                    channelNameEdited = true
                    channelName = it
                },
            )
            when (deviceType) {
                // Both supported types take a phone number; any other enum value reaches the else
                // branch.
                DeviceType.VOICE,
                DeviceType.SMS,
                ->
                    PhoneNumberField(
                        phoneNumber = deliveryAddress,
                        error = stringResource(deliveryAddressError?.stringResource),
                        { deviceAddress ->
                            // Numbers always start with a leading "+"
                            deliveryAddress = if (!deviceAddress.text.startsWith("+")) {
                                // Prepends "+" and moves the caret one place right, e.g. typing
                                // "1" into an empty field stores "+1" with the caret at index 2
                                // instead of before the digit.
                                deviceAddress.copy(
                                    text = "+" + deviceAddress.text,
                                    selection =
                                        TextRange(
                                            index = deviceAddress.selection.start + 1,
                                        ),
                                )
                            } else {
                                // Text that already starts with "+" is stored as given; deleting
                                // the "+" makes the next change add it back.
                                deviceAddress
                            }
                        },
                    )

                else -> {
                    // Shown for types this screen cannot create.
                    Text(text = stringResource(id = R.string.creating_this_channel_type_in_the_app_is_not_currently_supported_go_to_the_amazon_paging_website_to_create_this_type_of_channel))
                }
            }
        },
        bottomActionBarContent = {
            CreateDevicePrivacyNotice(deviceType)
            val buttonModifier = Modifier.fillMaxWidth()

            val disabled = channelNameError != null ||
                deliveryAddressError != null ||
                !createDeviceStatus.canCreate()
            Button(
                onClick = {
                    ComposeDebouncer.get().processEvent {
                        // The action carries the filtered address and the raw name text; the click
                        // passes through ComposeDebouncer.get().processEvent before it is sent.
                        onCreateClick(
                            CreateDeviceAction.CreateMccDevice(
                                deliveryAddress = deliveryAddressFiltered,
                                type = deviceType,
                                name = channelName.text,
                            ),
                        )
                    }
                },
                modifier = buttonModifier,
                enabled = !disabled,
                colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colorScheme.secondary),
            ) {
                // While creation is loading, a progress indicator replaces the button label.
                if (createDeviceStatus is CreateDeviceStatus.Loading) {
                    LoadingButtonContent {
                        CircularProgressIndicator()
                    }
                } else {
                    Text(
                        stringResource(id = R.string.send_verification_code),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
        },
    )
}

/**
 * Shows the intro text and a link that toggles an info dialog; the toggle flag is local and is not
 * saved across configuration changes.
 */
@Composable
fun CreateDeviceInfoHeaders(modifier: Modifier = Modifier) {
    var showPagingChannelDescription by remember { mutableStateOf(false) }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(stringResource(R.string.adding_an_additional_paging_channel_reduces_your_risk_of_missing_a_page_if_this_app_is_not_pageable))
        ClickableText(
            text = AnnotatedString(stringResource(R.string.info_what_is_a_paging_channel)),
            style =
                TextStyle.Default.copy(
                    color = MaterialTheme.extendedColors.textLink,
                ),
            modifier = Modifier.semantics {
                // Gives accessibility services the same toggle as a labelled click action;
                // returning true reports the action as handled.
                onClick(label = "Learn more") {
                    showPagingChannelDescription = !showPagingChannelDescription
                    true
                }
            },
            onClick = { showPagingChannelDescription = !showPagingChannelDescription },
        )
        // The dialog stays in composition only while the flag is true.
        if (showPagingChannelDescription) {
            InfoDialog(
                {
                    // Dismissing the dialog flips the flag back to false.
                    showPagingChannelDescription = !showPagingChannelDescription
                },
                stringResource(R.string.what_is_a_paging_channel),
                stringResource(R.string.a_paging_channel_is_how_you_receive_critical_notifications_there_are_a_few_different_available_paging_channels_including_but_not_limited_to_sms_texts_voice_phone_calls_push_paging_app_notifications)
                    .trimMargin(),
            )
        }
    }
}

/**
 * Stateless name field: the parent owns the value and receives every change, including the
 * programmatic selection.
 */
@Composable
fun DeviceNameForm(
    text: TextFieldValue,
    error: String?,
    onChange: (TextFieldValue) -> Unit,
) {
    val scope = rememberCoroutineScope()
    ReusableTextField(
        value = text,
        onChange = onChange,
        modifier =
            Modifier.fillMaxWidth()
                .onFocusChanged {
                    // Select the whole name once the field gains focus
                    if (it.isFocused) {
                        // After a 10 ms delay, sends a copy of the value captured in this
                        // composition with all text selected, e.g. "Sms Channel 3f2a9" gets
                        // TextRange(0, 17).
                        scope.launch {
                            delay(10)
                            onChange(
                                text.copy(
                                    selection = TextRange(0, text.text.length),
                                ),
                            )
                        }
                    }
                },
        label = stringResource(R.string.channel_name),
        error = error,
        placeholder = stringResource(R.string.channel_placeholder),
        singleLine = true,
        imeAction = ImeAction.Next,
    )
}

/**
 * Stateless phone field: the visual transformation changes only what is displayed, and autofill
 * replaces the whole value, which then goes through the parent's "+" rule.
 */
@Composable
fun PhoneNumberField(
    phoneNumber: TextFieldValue,
    error: String?,
    onChange: (TextFieldValue) -> Unit,
) {
    // KeyboardType.Phone and ImeAction.Done mark this as the last input on the form.
    ReusableTextField(
        value = phoneNumber,
        onChange = onChange,
        modifier =
            Modifier.fillMaxWidth().autofill(
                autofillTypes = listOf(AutofillType.PhoneNumber),
                onFill = { onChange(TextFieldValue(it)) },
            ),
        label = stringResource(R.string.phone_number),
        placeholder = stringResource(R.string.phone_number_placeholder),
        keyboardType = KeyboardType.Phone,
        imeAction = ImeAction.Done,
        error = error,
        visualTransformation = PhoneNumberVisualTransformation(),
        singleLine = true,
    )
}

/**
 * Uses all defaults: no creatable types, a null status and a no-op create callback.
 */
@Preview
@Composable
fun CreateDevicePreview() {
    PagingTheme {
        DeviceSelectionView()
    }
}

/**
 * Renders the duplicate-name error message for the name "Phone" beneath an empty field.
 */
@Preview(showBackground = true)
@Composable
fun DeviceNameFormErrorPreview() {
    PagingTheme {
        DeviceNameForm(
            text = TextFieldValue(""),
            error = stringResource(NewDeviceNameError.DuplicateDeviceNewDeviceName("Phone").stringResource),
            {},
        )
    }
}

@Composable
@Preview(showBackground = true)
fun PhoneNumberFieldPreview() {
    // The selection at 12 puts the caret at the end of the 12-character number.
    PagingTheme {
        PhoneNumberField(
            phoneNumber =
                TextFieldValue(
                    text = "+12345678901",
                    selection = TextRange(12),
                ),
            error = null,
            {},
        )
    }
}
