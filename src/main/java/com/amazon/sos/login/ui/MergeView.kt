/*
 * Renders the merge step of device setup, picking one of three screens from the current login
 * stage and sending the user's choices to the shared Store as login epic actions. MergeController
 * supplies a Scaffold with a back button and switches on deviceCreationState.stage. The choice
 * screen offers merging or skipping. The selection screen lists existing devices with checkboxes.
 * The merging stage shows a loading screen. The selected devices live in local state inside the
 * selection view, which starts with every existing device selected and hands the list to
 * MergeDevices when the main button is pressed.
 */
package com.amazon.sos.login.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.amazon.sos.GetSosProfileQuery
import com.amazon.sos.R
import com.amazon.sos.compose.util.BackButton
import com.amazon.sos.login.actions.LoginEpicAction
import com.amazon.sos.login.reducers.DeviceCreationState
import com.amazon.sos.login.reducers.LoginStage
import com.amazon.sos.login.ui.util.LoadingScreen
import com.amazon.sos.login.ui.util.MainButton
import com.amazon.sos.login.ui.util.ProgressView
import com.amazon.sos.redux.Store
import com.amazonaws.services.aws_android_sdk_sos.model.DeviceStatus

import java.util.Locale

/**
 * Recomposes whenever a new deviceCreationState arrives. This view never changes the stage itself,
 * so the visible screen changes only after a dispatched action leads to a state with a different
 * stage.
 */
@Composable
fun MergeController(
    deviceCreationState: DeviceCreationState,
    onBackPress: () -> Unit
) {
    // The Scaffold's paddingValues go to each branch so content sits below the top bar. Stages
    // outside Merge render an empty body.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = { BackButton { onBackPress() } },
                actions = {},
            )
        }
    ) { paddingValues ->
        when (deviceCreationState.stage) {
            is LoginStage.Merge.Choice -> MergeChoice(
                deviceCreationState,
                
                modifier = Modifier.padding(
                    paddingValues
                )
            )
            is LoginStage.Merge.Selection -> MergeSelectionView(
                deviceCreationState,
                
                modifier = Modifier.padding(
                    paddingValues
                )
            )
            is LoginStage.Merge.Merging -> {
                // The fraction passed here continues the rising sequence used by the earlier
                // screens: .5 for choice, .6 for selection and .7 for merging.
                LoadingScreen(
                    stringResource(R.string.merging_channels), .7f,
                    modifier = Modifier.padding(paddingValues)
                )
            }
            else -> {}
        }
    }
}

/**
 * Offers two paths: merge existing devices or skip merging. The user's pick is only dispatched as
 * an action.
 */
@Composable
fun MergeChoice(deviceCreationState: DeviceCreationState, modifier: Modifier = Modifier) {
    ProgressView(.5f, modifier) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.found_existing),
                style = MaterialTheme.typography.titleMedium
            )
            Divider(modifier = Modifier.padding(vertical = 8.dp))
            Text(
                text = stringResource(R.string.recommended),
                modifier = Modifier.align(Alignment.Start),
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                text = stringResource(R.string.merge_recommendation),
                style = MaterialTheme.typography.bodyMedium
            )
            // Dispatches MergeSelection to the Store rather than navigating directly. The
            // selection screen appears only when MergeController sees the resulting stage.
            Button(
                onClick = { Store.dispatch(LoginEpicAction.MergeSelection) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colorScheme.secondary),
                contentPadding = PaddingValues(16.dp)
            ) {
                Text(
                    stringResource(R.string.merge_existing).uppercase(),
                    color = Color.White,
                    style = MaterialTheme.typography.titleMedium
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            Text(
                text = stringResource(R.string.create_new_only),
                modifier = Modifier.align(Alignment.Start),
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                text = stringResource(R.string.skip_merge),
                style = MaterialTheme.typography.bodyMedium
            )
            // Previews the device about to be created, using the name from deviceCreationState.
            NewDeviceCard(deviceCreationState.deviceName)
            // Dispatches SkipMerge, the alternative to the merge path above.
            Button(
                onClick = { Store.dispatch(LoginEpicAction.SkipMerge) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colorScheme.primary),
                contentPadding = PaddingValues(16.dp)
            ) {
                Text(
                    stringResource(R.string.skip_merge).uppercase(),
                    color = Color.White,
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
    }
}


/**
 * Lets the user pick which existing devices to merge before creating the new one. Selection is
 * kept locally and only sent out when the main button is pressed.
 */
@Composable
fun MergeSelectionView(deviceCreationState: DeviceCreationState, modifier: Modifier = Modifier) {
    // remember has no key, so the list is seeded once, on first composition. Later changes to
    // existingDevices do not reset it. Every device starts selected. As a snapshot state list, add
    // and remove trigger recomposition of the contains and isNotEmpty reads below.
    var selectedDevices = remember { deviceCreationState.existingDevices.toMutableStateList() }
    // Box stacks MainButton over the ProgressView content instead of placing it after the list.
    Box(modifier = modifier) {
        ProgressView(.6f) {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.recommended),
                    style = MaterialTheme.typography.titleMedium
                )
                Text(
                    text = stringResource(R.string.merge_recommendation),
                    style = MaterialTheme.typography.bodyMedium
                )

                Divider()
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Iterates existingDevices rather than selectedDevices so deselected devices
                    // stay visible. The mapped result is discarded, so this acts as a forEach.
                    deviceCreationState.existingDevices.map { device ->
                        val selected = selectedDevices.contains(device)
                        // selected is captured at composition time, and the list change recomposes
                        // the card. With device A initially selected, a tap removes A and
                        // recomposes with selected false, and the next tap adds A back. contains
                        // and remove depend on the Device type's equality.
                        DeviceCard(device, selected, {
                            if (selected) {
                                selectedDevices.remove(device)
                            } else {
                                selectedDevices.add(device)
                            }
                        })
                    }
                    // Leaves room at the end of the scroll so the last card can be scrolled out
                    // from under the stacked button.
                    Spacer(modifier = Modifier.height(100.dp))
                }
            }
        }
        // Becomes false once every device is deselected, which disables the merge button.
        var enabled = selectedDevices.isNotEmpty()
        // remember(enabled) rebuilds the click lambda when enabled flips. The lambda reads
        // selectedDevices at click time, so it sees the current selection even without a rebuild.
        MainButton(
            stringResource(R.string.merge_and_create),
            remember(enabled) {
                {
                    // Repeats the enabled check inside the handler, and passes the state list
                    // object itself to MergeDevices.
                    if (enabled) Store.dispatch(LoginEpicAction.MergeDevices(selectedDevices))
                }
            },
            enabled = enabled
        )
    }
}

/**
 * Shows one existing device as a tappable card. The parent owns the selected flag and the toggle
 * logic, and this card only reports taps through onClick.
 */
@Composable
fun DeviceCard(
    device: GetSosProfileQuery.Device,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // composed gives each card its own remembered MutableInteractionSource, which the selectable
    // modifier needs inside a composable context. mergeDescendants makes accessibility services
    // treat the card as one node.
    Card(
        modifier = Modifier.fillMaxWidth()
            // Selectable without a ripple indication
            .composed {
                selectable(
                    selected = selected,
                    interactionSource = remember {
                        MutableInteractionSource()
                    },
                    indication = null,
                    onClick = onClick
                )
            }.semantics(mergeDescendants = true) {},
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = device.name,
                    style = MaterialTheme.typography.titleMedium
                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.semantics(mergeDescendants = true) {},
                ) {
                    Text(
                        text = stringResource(R.string.status_prefix) + " ",
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // Lowercases with Locale.ROOT, then title-cases the first character, so
                    // "NOT_ACTIVATED" displays as "Not_activated". The text color comes from
                    // statusColor applied to the raw status string.
                    Text(
                        text = device.status.lowercase(Locale.ROOT).replaceFirstChar {
                            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                        },
                        color = colorResource(statusColor(device.status)),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                // The type label comes from the delivery address prefix, not from a separate
                // field.
                Text(
                    text = getTypeFromDeliveryAddress(device.deliveryAddress),
                    style = MaterialTheme.typography.bodyMedium
                )
                Text(
                    text = stringResource(R.string.tenant_prefix) + " " + "amazon".capitalize(),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            // Passing null for onCheckedChange makes the checkbox display-only. Taps are handled
            // by the card's selectable modifier, which keeps the tap target and the checkmark in
            // sync.
            Checkbox(selected, onCheckedChange = null)
        }
    }
}


/**
 * Mirrors DeviceCard's layout for the device being created. The card has no selection or click
 * handling, and its status is fixed.
 */
@Composable
fun NewDeviceCard(newDeviceName: String) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = newDeviceName,
                    style = MaterialTheme.typography.titleMedium
                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(R.string.status_prefix) + " ",
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // Always shows the inactive label, colored by passing NOT_ACTIVATED to
                    // statusColor, which yields the error color.
                    Text(
                        text = stringResource(R.string.inactive),
                        color = colorResource(statusColor(DeviceStatus.NOT_ACTIVATED.toString())),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                Text(
                    text = stringResource(R.string.status_prefix) + " " + getTypeFromFlavor(),
                    style = MaterialTheme.typography.bodyMedium
                )
                Text(
                    text = stringResource(R.string.tenant_prefix) + " " + "amazon".replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    },
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

/**
 * Case-sensitive exact comparison with the string form of DeviceStatus.ACTIVATED. Any other value,
 * including other statuses, gets the error color.
 */
fun statusColor(status: String) =
    if (status == DeviceStatus.ACTIVATED.toString()) R.color.success else R.color.error

/**
 * Supplies the type label for the new device's card. Existing devices instead get their label from
 * getTypeFromDeliveryAddress.
 */
@Composable
private fun getTypeFromFlavor(): String {
    return if ("internal".contains("internal")) {
        stringResource(R.string.type_android)
    } else {
        stringResource(R.string.type_baidu)
    }
}

/**
 * Prefixes are checked in order and case-sensitively: "fcm..." maps to the Android label and
 * "pong..." to the legacy label. Anything else, including an empty address, falls through to the
 * Baidu label.
 */
@Composable
private fun getTypeFromDeliveryAddress(deliveryAddress: String) = when {
    deliveryAddress.startsWith("fcm") -> stringResource(R.string.type_android)
    deliveryAddress.startsWith("pong") -> stringResource(R.string.type_legacy)
    else -> stringResource(R.string.type_baidu)
}
