/*
 * Builds the Compose screens for confirming a newly created device: status text with the formatted
 * address, a six-digit code field and a bottom action bar, plus a resend button with a countdown
 * and a delete-confirmation dialog. DeviceVerification owns the saved activation-code state. It
 * validates that state with isValidSixDigitNumber on every recomposition and passes both the state
 * holder and the resulting error to the action-bar content. Only DeleteDeviceAlert dispatches to
 * the global Store; the other composables report through callbacks or render the statuses they are
 * given.
 */
package com.amazon.sos.sos_profile.views.createDevice

import android.telephony.PhoneNumberUtils
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.OutlinedButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.amazon.sos.GetSosProfileQuery
import com.amazon.sos.R
import com.amazon.sos.compose.ColumnWithBottomActionBar
import com.amazon.sos.compose.ReusableTextField
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.compose.ui.theme.extendedColors
import com.amazon.sos.compose.util.modifiers.autofill
import com.amazon.sos.paging_readiness.util.ComposeDebouncer
import com.amazon.sos.paging_readiness.util.get
import com.amazon.sos.redux.Store
import com.amazon.sos.sos_profile.actions.SosProfileEpicAction
import com.amazon.sos.sos_profile.reducers.ActivateDeviceStatus
import com.amazon.sos.sos_profile.reducers.AddToPlanStatus
import com.amazon.sos.sos_profile.reducers.SendCodeStatus
import java.time.Duration
import java.time.Instant
import java.util.Locale
import kotlinx.coroutines.delay

/**
 * Keeps the typed code in saveable state so it survives recreation. The same MutableState is
 * handed to the bottom action bar, so both the field and the bar read and write one value.
 */
@Composable
fun DeviceVerification(
    modifier: Modifier = Modifier,
    device: GetSosProfileQuery.Device,
    activateStatus: ActivateDeviceStatus? = null,
    sendCodeStatus: SendCodeStatus? = null,
    addToPlanStatus: AddToPlanStatus? = null
) {
    val focusManager = LocalFocusManager.current
    // TextFieldValue.Saver stores the text and the selection, so the caret position is restored
    // along with the code.
    val activationCodeState = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue()) }
    var activationCode by activationCodeState
    // Recomputed on every recomposition: any text that is not exactly six digits, including an
    // empty field, yields the error string. For example "12345" gives an error and "123456" gives
    // null.
    val codeError = setCodeError(activationCode.text)?.let { stringResource(id = it) }

    ColumnWithBottomActionBar(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState())
            .pointerInput(Unit) {
                // Tapping the scrolling area clears focus, which drops focus from the code field.
                // pointerInput keyed on Unit installs this detector once.
                detectTapGestures {
                    focusManager.clearFocus()
                }
            }
            .imePadding(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        content = {
            Spacer(Modifier.height(0.dp))

            CreateDeviceInfoHeaders()
            CreateChannelStatusText(
                type = device.type,
                rawPhoneNumber = device.deliveryAddress
            )

            val focusRequester = remember { FocusRequester() }
            VerificationField(
                text = activationCode,
                codeError = codeError,
                onChange = { activationCode = it },
                modifier = Modifier.focusRequester(focusRequester),
            )

            LaunchedEffect(Unit) {
                // Runs once on entering composition, after the modifier has attached the
                // requester, so the code field gets focus as soon as the screen shows.
                focusRequester.requestFocus()
            }
        },
        bottomActionBarContent = {
            DeviceVerificationContent(
                device = device,
                activationCode = activationCodeState,
                codeError = codeError,
                sendCodeStatus = sendCodeStatus,
                activateDeviceStatus = activateStatus,
                addToPlanStatus = addToPlanStatus
            )
        }
    )
}

/**
 * Fills the available space and centres a single load-failure message.
 */
@Composable
fun ErrorFindingDevice(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.failed_to_load_device_please_retry),
            style = MaterialTheme.typography.titleMedium,
        )
    }
}

/**
 * A single-line numeric field with a Done action that also accepts SMS one-time codes from
 * autofill. Typed and autofilled text both go through onChange.
 */
@Composable
fun VerificationField(
    text: TextFieldValue,
    codeError: String?,
    onChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier
) {
    // Keyed on text so the copy starts from the current value. The caret moves to the end of the
    // filled code, e.g. filling "123456" puts the selection at 6.
    val onFill: ((String) -> Unit) = remember(text) {
        { newText: String -> onChange(text.copy(text = newText, selection = TextRange(newText.length))) }
    }

    ReusableTextField(
        modifier = modifier
            .fillMaxWidth()
            .autofill(autofillTypes = listOf(AutofillType.SmsOtpCode), onFill = onFill),
        value = text,
        onChange = onChange,
        label = stringResource(R.string.verification_code),
        placeholder = stringResource(R.string.code_placeholder),
        error = codeError,
        singleLine = true,
        imeAction = ImeAction.Done,
        keyboardType = KeyboardType.Number
    )
}

/**
 * The countdown starts at waitSeconds on first composition, so the button stays disabled for that
 * period even before any send status arrives. It is enabled only when timeLeft reaches zero and no
 * send is loading.
 */
@Composable
fun ResendCodeButton(
    onClick: () -> Unit,
    status: SendCodeStatus?,
    modifier: Modifier = Modifier,
    waitSeconds: Int = 30,
) {
    var timeLeft by remember { mutableIntStateOf(waitSeconds) }
    val enabled = timeLeft <= 0 && status !is SendCodeStatus.Loading

    LaunchedEffect(status) {
        if (status is SendCodeStatus.Success) {
            // Rebases the countdown on the moment the code was sent. For a send 10 s ago,
            // between(now, instant) is -10, giving 30 + (-10) = 20. A send more than 30 s ago
            // gives zero or less, which enables the button at once.
            timeLeft = waitSeconds + Duration.between(Instant.now(), status.instant).seconds.toInt()
        }
    }

    LaunchedEffect(timeLeft) {
        if (timeLeft > 0) {
            delay(1000L)
            timeLeft -= 1
        }
    }

    // Clicks are passed to ComposeDebouncer.get().processEvent instead of calling onClick
    // directly.
    OutlinedButton(
        onClick = { ComposeDebouncer.get().processEvent(event = onClick) },
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        colors = ButtonDefaults.outlinedButtonColors(
            contentColor = MaterialTheme.extendedColors.tertiary,
        )
    ) {
        // While a send is loading, a spinner is shown beside the label and the button is disabled.
        if (status is SendCodeStatus.Loading) {
            LoadingButtonContent(content = { Text(stringResource(R.string.resend_code)) })
        } else {
            // This branch runs only when not loading, so a suffix appears only while the countdown
            // is positive, e.g. the label followed by " (12)".
            Text(
                text = stringResource(R.string.resend_code) + (if (enabled) "" else " ($timeLeft)"),
            )
        }
    }
}

/**
 * Lays out a progress spinner followed by the caller's content in a row with 8 dp spacing.
 */
@Composable
fun LoadingButtonContent(modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit = {}) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The size is converted from 24 sp, so the spinner scales with the user's font size. Its
        // colour takes the current content colour and alpha so it matches the button text,
        // including the dimmed disabled look.
        CircularProgressIndicator(
            modifier = Modifier.size(with(LocalDensity.current) { 24.sp.toDp() }),
            color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
        )
        content()
    }
}

/**
 * Shows a success-coloured line naming the channel type and the formatted phone number.
 */
@Composable
fun CreateChannelStatusText(
    type: String,
    rawPhoneNumber: String,
    modifier: Modifier = Modifier
) {
    // formatNumber uses the device locale's country as the default region and returns null when it
    // cannot format the number. In that case the raw value is shown unchanged.
    val formattedPhoneNumber: String = PhoneNumberUtils.formatNumber(
        rawPhoneNumber,
        Locale.getDefault().country
    ) ?: rawPhoneNumber

    // Lowercases with Locale.ROOT to avoid locale-specific case rules, then capitalises the first
    // character, e.g. "SMS" becomes "Sms".
    val formattedType = type.lowercase(Locale.ROOT)
        .replaceFirstChar { it.titlecase() }

    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(
                id = R.string.channel_created_for_verification_code_sent,
                formattedType,
                formattedPhoneNumber
            ),
            color = MaterialTheme.extendedColors.success
        )
    }
}

/**
 * Returns a string resource id for the error, or null when the code is valid; the caller resolves
 * the id with stringResource.
 */
private fun setCodeError(code: String) = if (isValidSixDigitNumber(code)) {
    null
} else {
    R.string.verification_code_error
}

/**
 * The anchors and matches() both require the whole string to be exactly six digits. "123456"
 * passes; "12345", "1234567", "123 456" and "" fail. The Regex is compiled again on each call.
 */
fun isValidSixDigitNumber(sixDigitNumber: String): Boolean {
    val regex = Regex("^\\d{6}$")
    return regex.matches(sixDigitNumber)
}

/**
 * Both actions sit in the confirm slot as two full-width rows, and the dismiss slot is left empty.
 */
@Composable
fun DeleteDeviceAlert(
    deviceArn: String,
    onDismissRequest: () -> Unit,
    onConfirmClick: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            Column {
                Row(
                    modifier = Modifier.padding(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // The dialog is dismissed and onConfirmClick runs before DeleteMccDevice is
                    // dispatched with the given ARN to the global Store.
                    Button(
                        onClick = {
                            onDismissRequest()
                            onConfirmClick()
                            Store.dispatch(
                                action = SosProfileEpicAction.DeleteMccDevice(
                                    deviceArn
                                )
                            )
                        },
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = MaterialTheme.colorScheme.secondary
                        ),
                        content = { Text(stringResource(R.string.start_over)) }
                    )
                }
                Row(
                    modifier = Modifier.padding(8.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // The second button only closes the dialog and dispatches nothing.
                    Button(
                        onClick = onDismissRequest,
                        modifier = Modifier.fillMaxWidth(),
                        colors = androidx.compose.material.ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(R.color.loading)
                        ),
                        content = {
                            Text(stringResource(R.string.delete_mcc_no))
                        }
                    )
                }
            }
        },
        dismissButton = {},
        title = {
            Text(stringResource(id = R.string.delete_mcc_description))
        }
    )
}

@Composable
fun DeviceVerificationPreview() {
    // The instant is remembered so the preview passes the same timestamp on every recomposition.
    val now = remember { Instant.now() }
    PagingTheme {
        PagingTheme {
            DevicePreviewContent(now) {}
        }
    }
}

@Composable
fun DeleteDeviceAlertPreview() {
    PagingTheme {
        // Rendered with a fixed ARN string and no-op callbacks. Pressing confirm in an interactive
        // preview would still dispatch to Store.
        DeleteDeviceAlert(
            deviceArn = "deviceArn",
            onDismissRequest = {},
            onConfirmClick = {}
        )
    }
}
