/*
 * Renders the detail screen for one notification device in Jetpack Compose. DeviceDetails stacks a
 * heading, DeviceDetailsCard, an Edit button row and an optional delete-failure message. The card
 * turns each Device field into a labelled row through DeviceDetailAnnotation and picks which rows
 * appear from the device type. For push devices, getTypeFromDeliveryAddress works out the shown
 * type from the delivery address prefix. No state is held here: everything is read from the Device
 * and DeleteDeviceState passed in, and navigation goes through the supplied Navigator.
 */
package com.amazon.sos.sos_profile.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Alignment.Companion.Start
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.amazon.sos.GetSosProfileQuery.Device
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.login.ui.nav.Navigator
import com.amazon.sos.login.ui.nav.NavigatorImpl
import com.amazon.sos.login.ui.statusColor
import com.amazon.sos.sos_profile.reducers.DeleteDeviceState
import com.amazon.sos.sos_profile.views.nav.DeviceEditRoute

import java.util.Locale

/**
 * Lays out a full-width column with 8dp padding and 8dp gaps between the heading, card, button row
 * and optional message.
 */
@Composable
fun DeviceDetails(
    navigator: Navigator,
    device: Device,
    deleteDeviceState: DeleteDeviceState,
    enabled: Boolean,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(8.dp),
        verticalArrangement = spacedBy(8.dp)
    ) {
        Text(
            text = stringResource(R.string.channel_information),
            modifier = Modifier
                .align(Start),
            style = MaterialTheme.typography.titleMedium,
        )
        DeviceDetailsCard(device)
        DeviceDetailsButtons(
            navigator,
            modifier = Modifier
                .fillMaxWidth()
                .align(CenterHorizontally)
        )
        // A failed delete adds a fixed failure message below the button. Any other
        // DeleteDeviceState, such as None in the previews, adds nothing.
        if (deleteDeviceState is DeleteDeviceState.Error) {
            Text(text = stringResource(R.string.delete_failure))
        }
    }
}

/**
 * Shows one device as a card. The inner column gets weight(1f), so it takes the row's remaining
 * width and each annotation row can spread its label and value across the card.
 */
@Composable
fun DeviceDetailsCard(device: Device) {
   Card(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = spacedBy(2.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(painter = painterResource(getDeviceIcon(device)), contentDescription = "icon")
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = device.name,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 22.sp,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }

                DeviceDetailAnnotation(stringResource(R.string.status), device.status)
                // For PUSH_NOTIFICATION devices the Type row shows a platform label taken from the
                // delivery address prefix. Every other type string is shown unchanged.
                if(device.type == "PUSH_NOTIFICATION") {
                    DeviceDetailAnnotation(stringResource(R.string.type), getTypeFromDeliveryAddress(device = device))
                }
                else {
                    DeviceDetailAnnotation(stringResource(R.string.type), device.type)
                }
                // The delivery address row appears only for non-push devices whose address is
                // non-null and not blank. For example, the SMS preview shows +1234567890, while a
                // push device never shows its address, only its derived type.
                if(device.type != "PUSH_NOTIFICATION" && (device.deliveryAddress != null && device.deliveryAddress.isNotBlank()))
                {
                    DeviceDetailAnnotation(stringResource(R.string.delivery_address), device.deliveryAddress)
                }


                // The tenant is fixed and shown with its first letter capitalized.
                DeviceDetailAnnotation(stringResource(R.string.tenant), "amazon".replaceFirstChar {
                    // Uses the default locale: a lowercase first character becomes its title-case
                    // form and the rest is kept, so an already capitalized value passes through
                    // unchanged.
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                })
            }
        }
    }
}

/**
 * Draws one label/value line under a divider. The label uses bodyLarge size and family in
 * onSurface with a trailing colon, and the value uses the same typography in the chosen colour.
 */
@Composable
fun DeviceDetailAnnotation(fieldName : String, value : String) {
    val annotatedString = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                fontSize = MaterialTheme.typography.bodyLarge.fontSize,
                fontFamily = MaterialTheme.typography.bodyLarge.fontFamily,
                color = MaterialTheme.colorScheme.onSurface
            )
        ) {
            append(fieldName)
        }
        append(":")
    }
    var color = MaterialTheme.colorScheme.onSurface
    // Status colouring depends on the label text itself. It applies only when fieldName equals
    // exactly "Status", so the value is coloured by statusColor only if the status string resource
    // resolves to that text; otherwise the value stays onSurface.
    if(fieldName == "Status") {
        color = colorResource(id = statusColor(value))
    }
    val valueString = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                fontSize = MaterialTheme.typography.bodyLarge.fontSize,
                fontFamily = MaterialTheme.typography.bodyLarge.fontFamily,
                color = color
            )
        ) {
            append(value)
        }
    }
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        Divider(
            modifier = Modifier
                .padding(vertical = 2.dp)
                .fillMaxWidth()
        )
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = annotatedString,
            )
            // The fixed spacer keeps at least an 8dp gap. The weighted spacer then takes the rest
            // of the row width, so the value sits at the far end, opposite the label.
            Spacer(modifier = Modifier.width(8.dp))
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = valueString,
            )
        }
    }
}

/**
 * Shows a single centered Edit button at half the row's width. Clicking it navigates to
 * DeviceEditRoute, and no device argument is passed from here.
 */
@Composable
fun DeviceDetailsButtons(
    navigator: Navigator,
    modifier: Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Button(
            onClick = {
                navigator.navigate(DeviceEditRoute)
            },
            modifier = Modifier.fillMaxWidth(fraction = 0.5f)
        ) {
            Text(stringResource(R.string.edit))
        }
    }
}

@Composable
fun getTypeFromDeliveryAddress(
    device: Device
    ): String {
    return when {
        device.deliveryAddress.startsWith("fcm") -> {
            stringResource(R.string.type_android)
        }
        device.deliveryAddress.startsWith("pong") -> {
            stringResource(R.string.type_legacy)
        }
        device.deliveryAddress.startsWith("baidu") -> {
            stringResource(R.string.type_baidu)
        }
        device.deliveryAddress.startsWith("apns") -> {
            stringResource(R.string.type_ios)
        }
        else -> {
            stringResource(R.string.type_unknown)
        }
    }
}

/**
 * Previews an SMS device. Its type is not PUSH_NOTIFICATION and its address is non-blank, so both
 * the raw type row and the delivery address row render.
 */
@Preview
@Composable
fun DeviceDetailPreview() {
    // A fresh NavigatorImpl is built only for rendering. DeleteDeviceState.None keeps the failure
    // text hidden.
    val navigator = NavigatorImpl()
    val device =  Device(
        name= "test name",
        type="SMS",
        versionNumber = 1,
        arn = "arn:12345678",
        status = "ACTIVATED",
        deliveryAddress = "+1234567890"

    )
    PagingTheme {
        Scaffold(
            topBar = @Composable {
                TopAppBar(
                    title = {
                        Text(stringResource(R.string.manage_devices))
                    },
                )
            },
            content = { innerPadding ->
                DeviceDetails(
                    navigator = navigator,
                    device = device,
                    deleteDeviceState = DeleteDeviceState.None,
                    enabled = false,
                    modifier = Modifier.padding(innerPadding)
                )
            },
        )
    }
}

/**
 * Previews an SNS device whose delivery address equals its arn. Since SNS is not a push type, the
 * long address gets its own row, showing how a lengthy value lays out beside its label.
 */
@Preview
@Composable
fun DeviceDetailArnPreview() {
    val navigator = NavigatorImpl()
    val device =  Device(
        name= "Personal Slack",
        type="SNS",
        versionNumber = 1,
        arn = "arn:aws:sos:us-west-2:123456789012:contact/amazon:jdoe",
        status = "ACTIVATED",
        deliveryAddress = "arn:aws:sos:us-west-2:123456789012:contact/amazon:jdoe"

    )
    PagingTheme {
        Scaffold(
            topBar = @Composable {
                TopAppBar(
                    title = {
                        Text(stringResource(R.string.manage_devices))
                    },
                )
            },
            content = { innerPadding ->
                DeviceDetails(
                    navigator = navigator,
                    device = device,
                    deleteDeviceState = DeleteDeviceState.None,
                    enabled = false,
                    modifier = Modifier.padding(innerPadding)
                )
            },
        )
    }
}
