/*
 * Shows an acknowledgement sentence followed by link-styled, underlined policy text for the given
 * device type, and opens a scrollable privacy notice dialog when it is tapped. One local flag,
 * isAlertOpen, ties everything together: the text's tap handler and accessibility action set it,
 * and the dialog is composed only while it is true. The dialog's dismiss request and its button
 * both clear it.
 */
package com.amazon.sos.sos_profile.views.createDevice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.extendedColors
import com.amazon.sos.type.DeviceType

@Composable
fun CreateDevicePrivacyNotice(
    deviceType: DeviceType,
    modifier: Modifier = Modifier
) {
    // Kept with remember, so the flag survives recomposition but resets when this composable
    // leaves the composition.
    var isAlertOpen by remember { mutableStateOf(false) }

    // The tap handler ignores the character offset it receives, so a tap anywhere in the sentence
    // toggles the dialog, not just a tap on the link span.
    ClickableText(
        text = buildAnnotatedString {
            withStyle(SpanStyle(color = MaterialTheme.colors.onSurface)) {
                append(stringResource(R.string.create_device_privacy_ack))
            }
            append(" ")
            withStyle(
                SpanStyle(
                    color = MaterialTheme.extendedColors.textLink,
                    textDecoration = TextDecoration.Underline,
                )
            ) {
                // deviceType is passed as a format argument, so the resource string decides where
                // and how the device type appears.
                append(stringResource(R.string.privacy_policy_and_terms, deviceType))
            }
        },
        modifier = modifier.semantics {
            // Unlike a tap, which toggles, this accessibility action always opens the dialog.
            // Returning true reports the action as handled.
            onClick(label = "learn more") {
                isAlertOpen = true
                true
            }
        },
        onClick = {
            isAlertOpen = !isAlertOpen
        },
    )

    // Closing the dialog by outside tap, back press or the button sets the flag false, which
    // removes the dialog on the next recomposition.
    if (isAlertOpen) {
        // All content sits in the buttons slot while text is left empty, so the scrolling column
        // inside controls the layout. The 0.8f height limits the dialog to 80% of the available
        // height.
        AlertDialog(
            onDismissRequest = { isAlertOpen = false },
            buttons = {
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 24.dp, vertical = 8.dp)
                ) {

                    Text(
                        text = stringResource(R.string.privacy_notice),
                        style = MaterialTheme.typography.h2
                    )
                    // Medium content alpha dims the body text relative to the heading.
                    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                        Text(text = stringResource(R.string.privacy_notice_body))
                    }
                    OutlinedButton(
                        onClick = { isAlertOpen = false },
                        modifier = Modifier.fillMaxWidth()
                    ) { Text(stringResource(R.string.alert_button_got_it)) }

                }
            },
            modifier = Modifier.fillMaxHeight(0.8f),
            title = { Text(text = "Privacy Notice") },
            text = {}
        )
    }
}
