/*
 * Renders a Scaffold with the given top bar around DeviceVerification for one fixed sample voice
 * device, with the code-send status shown as succeeded at renderedInstant.
 */
package com.amazon.sos.sos_profile.views.createDevice

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.amazon.sos.GetSosProfileQuery
import com.amazon.sos.sos_profile.reducers.SendCodeStatus
import com.amazon.sos.type.DeviceType

import java.time.Instant

@Composable
internal fun DevicePreviewContent(
    renderedInstant: Instant?,
    topBar: @Composable () -> Unit,
) {
    // renderedInstant must be non-null: the !! runs when the Scaffold composes its content, so a
    // null instant throws there rather than at the call site.
    Scaffold(
        topBar = topBar,
        content = { paddingValues ->
            val modifier = Modifier.padding(paddingValues)
            val device = GetSosProfileQuery.Device(
                "new device name",
                DeviceType.VOICE.rawValue,
                0,
                "arn:asdf:asd:asdfa:asdfef:sas:asdf",
                "NOT_ACTIVATED",
                "+12061234567",
            )
            DeviceVerification(
                modifier = modifier,
                device = device,
                sendCodeStatus = SendCodeStatus.Success(renderedInstant!!),
            )
        },
    )
}
