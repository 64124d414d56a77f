/*
 * Renders the SOS profile screen in Jetpack Compose as a scrollable pull-to-refresh column. It
 * shows a contact card, then a card listing that contact's devices with the current device first.
 * A refresh dispatches a Refresh action to the global Store and stores a timestamp. That timestamp
 * keys a LaunchedEffect that turns swipe refresh off for five seconds. Tapping a device dispatches
 * SelectDevice before navigating to the device-detail route. When the contact is null, only an
 * error area is shown, and it fades in while no refresh is running.
 */
package com.amazon.sos.sos_profile.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Place
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.ImageDecoderDecoder
import com.amazon.sos.GetSosProfileQuery
import com.amazon.sos.GetSosProfileQuery.Contact
import com.amazon.sos.GetSosProfileQuery.Device
import com.amazon.sos.GetSosProfileQuery.Plan
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.compose.util.ItemRow
import com.amazon.sos.compose.util.PullToRefreshBox
import com.amazon.sos.login.ui.nav.NavigationRoute
import com.amazon.sos.login.ui.nav.Navigator
import com.amazon.sos.redux.Store
import com.amazon.sos.sos_profile.actions.SosProfileEpicAction
import com.amazon.sos.sos_profile.views.nav.CreateDeviceSelectionRoute
import com.amazon.sos.sos_profile.views.nav.DeviceDetailRoute
import com.amazon.sos.login.ui.nav.NavigatorImpl
import com.amazon.sos.type.ContactType
import kotlinx.coroutines.delay
import kotlinx.datetime.Instant

/**
 * Milliseconds that swipe refresh stays off after each refresh; 5000L is five seconds.
 */
private const val DEBOUNCE_DELAY = 5000L

@Composable
fun SosProfileListView(
    navigator: Navigator,
    contact: Contact?,
    devices: List<Device>?,
    plans: List<Plan>?,
    thisDeviceArn: String,
    isRefreshing: Boolean,
) {
    // Serves only as the LaunchedEffect key, so each new value cancels the running effect and
    // starts a fresh five-second window. The effect also runs when the screen first enters
    // composition, with 0L, so swipe refresh starts out disabled for five seconds.
    var lastRefreshTime by rememberSaveable { mutableStateOf(0L) }
    // Uses plain remember, so this flag resets to true after recreation, but the effect that runs
    // on entering composition switches it off again at once.
    val isSwipeRefreshEnabled = remember { mutableStateOf(true) }

    // Swipe refresh stays disabled for a while after each refresh
    LaunchedEffect(key1 = lastRefreshTime) {
        // Runs before the delay, so a second pull cannot start until the window ends; if the key
        // changes during the delay, this coroutine is cancelled and the new one sets false again.
        isSwipeRefreshEnabled.value = false
        delay(DEBOUNCE_DELAY)
        isSwipeRefreshEnabled.value = true
    }

    fun refresh() {
        // Any new value restarts the debounce effect above; the actual timestamp is never read.
        lastRefreshTime = System.currentTimeMillis()
        // The refresh result is not handled here; progress comes back only through the
        // isRefreshing parameter.
        Store.dispatch(SosProfileEpicAction.Refresh())
    }

    fun goToDeviceDetails() {
        navigator.navigate(DeviceDetailRoute)
    }

    // The enabled flag blocks the swipe gesture, while isRefreshing drives the indicator, so the
    // two can differ during the five-second window.
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = { refresh() },
        enabled = isSwipeRefreshEnabled.value,
        content = {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy((8.dp)),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = (8.dp))
                    .verticalScroll(rememberScrollState())
            ) {

                // render contact and device info
                if (contact != null) {
                    Text(
                        stringResource(id = R.string.contact),
                        style = MaterialTheme.typography.titleMedium,
                        modifier = Modifier.align(Alignment.Start).padding(top = (8.dp))
                    )

                    ContactCard(contact = contact)

                    Text(
                        text = buildString {
                            // Builds the header by joining the contact name and the localized
                            // string; with three devices it ends in " (3)", and a null or empty
                            // list adds no count.
                            append(contact.name)
                            append(stringResource(id = R.string.your_channels))
                            if (devices?.isNotEmpty() == true) append(" (${devices.size})")
                        },
                        style = MaterialTheme.typography.titleMedium,
                        modifier = Modifier.align(Alignment.Start)
                    )

                    // A null or empty device list hides both the list and the add-device button,
                    // leaving only the header.
                    if (devices?.isNotEmpty() == true) {
                        ProfileDeviceList(devices = devices, thisDeviceArn, ::goToDeviceDetails)
                        // The recommendation card appears only when exactly one device is known.
                        if (devices.size == 1) AddDeviceRecommendation()
                        AddDeviceButton(onClick = {
                            navigator.navigate(CreateDeviceSelectionRoute)
                        })
                    }

                    // Some padding to show last elements
                    Spacer(modifier = Modifier.height((64.dp)))
                } else {
                    // Reached only for a null contact; none of the device content is drawn in that
                    // case.
                    ErrorScreen(isRefreshing = isRefreshing)
                }
            }
        }
    )
}

@Composable
fun ContactCard(contact: Contact) {
    Card(
        modifier = Modifier.fillMaxWidth()
    ) {
        ItemRow(
            title = "@${contact.name}",
            description = contact.type.rawValue,
            icon = {
                Icon(
                    imageVector = Icons.Default.Person,
                    contentDescription = Icons.Default.Person.name,
                    tint = MaterialTheme.colorScheme.primary
                )
            },
            actionIcon = {},
        )
    }
}

@Composable
fun ProfileDeviceList(
    devices: List<Device>,
    thisDeviceArn: String,
    goToDeviceDetails: () -> Unit,
) {
    // This device first, then the others
    val (thisDevice, otherDevices) = devices.partition { it.arn == thisDeviceArn }
    // partition keeps the input order inside each group, so [a, b, c] with b as this device
    // becomes [b, a, c]; if several devices share the ARN, all of them come first.
    val orderedDeviceList = thisDevice + otherDevices

    Card {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The index is kept only to decide where dividers go.
            orderedDeviceList.forEachIndexed { index, device ->
                ItemRow(
                    title = device.name,
                    description = device.type.replace("_", " "),
                    icon = {
                        Icon(
                            painter = painterResource(
                                id = getDeviceIcon(device)
                            ),
                            contentDescription = Icons.Default.Place.name,
                            tint = MaterialTheme.colorScheme.primary
                        )
                    },
                    actionIcon = {
                        if (device.arn == thisDeviceArn) {
                            // The current device gets the animated ping instead of a chevron, but
                            // its row stays clickable like the others.
                            CustomPing()
                        } else {
                            Icon(
                                imageVector = Icons.Default.ChevronRight,
                                contentDescription = Icons.Default.ChevronRight.name,
                                tint = MaterialTheme.colorScheme.primary
                            )
                        }
                    },
                    onClick = {
                        Store.dispatch(SosProfileEpicAction.SelectDevice(device = device))
                        goToDeviceDetails()
                    },
                )
                // Dividers go only between rows, so a single device shows none.
                if (index != orderedDeviceList.lastIndex) {
                    Divider(
                        modifier = Modifier.padding(horizontal = (16.dp))
                    )
                }
            }
        }
    }
}

@Composable
fun AddDeviceButton(
    onClick: () -> Unit
) {
    // Takes half the parent's width; the label is a fixed English string rather than a resource.
    Button(
        onClick = { onClick() },
        modifier = Modifier.fillMaxWidth(0.5f)
    ) {
        Text("Add Device", style = MaterialTheme.typography.labelLarge)
    }
}

// Device icon based on device type
fun getDeviceIcon(d: Device) = when(d.type) {
    "VOICE" -> R.drawable.ic_baseline_call_24
    "SMS" -> R.drawable.ic_outline_message_24
    "PUSH_NOTIFICATION" -> if (d.deliveryAddress.startsWith("apns")) R.drawable.apple_logo else R.drawable.ic_baseline_android_24
    else -> R.drawable.ic_outline_email_24
}

@Composable
fun CustomPing() {
    // Create an image loader, enabling GIF support.
    val context = LocalContext.current
    // ImageDecoderDecoder decodes animated images such as GIFs through the platform ImageDecoder,
    // which the default loader does not do.
    val imageLoader = ImageLoader.Builder(context)
        .components {
            add(ImageDecoderDecoder.Factory())
        }.build()

    // The testTag lets UI tests find the ping image; contentDescription is null, so accessibility
    // services treat the image as decorative.
    Image(
        painter = rememberAsyncImagePainter(R.drawable.ping_base, imageLoader = imageLoader),
        contentDescription = null,
        modifier = Modifier.size((64.dp)).padding(bottom = (10.dp)).testTag("customPing")
    )
}

@Composable
private fun ErrorScreen(isRefreshing: Boolean) {
    // Visibility follows the inverse of isRefreshing, so the area fades out when a refresh starts
    // and fades back in when it ends.
    AnimatedVisibility(
        visible = !isRefreshing,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
    }
}

@Composable
private fun AddDeviceRecommendation() {
    Card() {
       Text("Could add a friendly card to help explain electronic identity and help users personalize their SoS experience with a contact", Modifier.padding((8.dp)))
    }
}

@Preview(showSystemUi = true)
@Composable
fun SosProfileViewPreview() {
    PagingTheme() {
        // The "arn" argument matches the first sample device, so that device is listed first with
        // the ping. None of the sample types match a known case, so every row falls back to the
        // email icon.
        SosProfileListView(
            navigator = NavigatorImpl(),
            GetSosProfileQuery.Contact(name = "Demo Channel Name", defaultPlanArn = null, alias = "demo", type = ContactType.PERSONAL, versionNumber = 1, owners = null),
            devices = listOf(
                GetSosProfileQuery.Device("name", "type", 1, "arn", "ACTIVATED", ""),
                GetSosProfileQuery.Device("device 2", "type2", 1, "arn2", "ACTIVATED", "optoutt"),
                GetSosProfileQuery.Device("device 3", "type3", 1, "arn3", "ACTIVATED", ""),
            ),
            plans = null,
            "arn",
            isRefreshing = false,
        )
    }
}
