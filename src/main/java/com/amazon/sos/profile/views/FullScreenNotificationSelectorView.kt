/*
 * Shows and edits the full-screen notification setting on its own navigation screen. For each
 * profile state the store emits, the view rebuilds its Compose content and passes the paging
 * settings' full-screen flag to FullScreenMainContent. That composable checks the OS permission
 * every two seconds. When the flag is known, it shows the switch card, plus a card that opens
 * system settings while permission is missing. When the flag is null, it shows an error tile
 * instead. The switch shows on only when both the flag and the permission are true, and tapping it
 * dispatches a toggle action to the store.
 */
package com.amazon.sos.profile.views

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.compose.util.BackButton
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.redux.Store
import com.amazon.sos.services.ServiceLocator
import com.amazon.sos.ui.BaseView
import com.amazon.sos.util.extensions.addTo
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Switch
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.Clear
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.tooling.preview.Preview
import com.amazon.sos.event_details.ui.utils.ErrorTile
import com.amazon.sos.incidents.reducers.IncidentUiState
import com.amazon.sos.paging_readiness.views.util.OpenSettingsButton
import com.amazon.sos.profile.actions.ProfileUiAction
import com.amazon.sos.profile.utils.FullScreenUtils
import kotlinx.coroutines.delay

/**
 * Screen for the full screen notification setting.
 */
class FullScreenNotificationSelectorView(
    navigationView: NavigationView,
) : BaseView(
    navigationView = navigationView,
    layoutResId = R.layout.compose_view,
) {
    /**
     * Subscribes to the store here and not at construction, so the content is built only once the
     * ComposeView is attached. The subscription is added to the compositeDisposable held by
     * BaseView.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Shared by both cards. Inside the scaffold it gets the scaffold's padding values added,
        // so the cards sit below the top bar.
        val modifier = Modifier.padding(
            horizontal = 12.dp,
            vertical = 6.dp
        )

        val view = findViewById<ComposeView>(R.id.compose_view)
        // The selector narrows each store update to profileState, and every emission calls
        // setContent again with the latest pagingSettings.
        Store.listen({ it.profileState }) { stateProfile ->
            view.setContent {
                PagingTheme {
                    Scaffold(
                        topBar = {
                            TopAppBar(
                                title = {
                                    Text(text = stringResource(id = R.string.fullscreen_notifications))
                                },
                                navigationIcon = {
                                    BackButton { onBackPressed() }
                                }
                            )
                        },
                        content = { paddingValues ->
                            FullScreenMainContent(
                                supportsFullScreenNotifications = stateProfile
                                    .pagingSettings?.supportsFullScreenNotification,
                                cardModifier = modifier.padding(
                                    paddingValues
                                )
                            )
                        }
                    )
                }
            }
        }.addTo(compositeDisposable)
    }

    /**
     * Back leaves this screen by popping it off the navigation stack, the same as the top bar's
     * back button.
     */
    override fun onBackPressed() {
        Store.dispatch(NavigationAction.PopScreen)
    }
}

/**
 * Displays the full screen notification option
 */
@Composable
fun FullScreenMainContent(supportsFullScreenNotifications : Boolean?, cardModifier: Modifier) {
    //Check whether the user granted permission to the app to show full screen notifications.
    var hasPermission by remember { mutableStateOf(FullScreenUtils.checkFullScreenPermissions()) }
    // Keyed on Unit, so the effect starts once when this composable enters composition and is
    // cancelled when it leaves. Permission changes are made in system settings, outside the app,
    // so polling is what updates the UI. For example, if the user grants permission, within about
    // 2000 ms hasPermission becomes true, the settings card disappears and the switch becomes
    // enabled.
    LaunchedEffect(key1 = Unit) {
        while (true) {
            delay(2000)
            val newPermissionState = FullScreenUtils.checkFullScreenPermissions()
            hasPermission = newPermissionState
        }
    }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Null means either pagingSettings or its flag is absent. In that case no switch is shown,
        // because there is no value to display or toggle.
        if(supportsFullScreenNotifications != null) {
            SettingsSelectorCard(supportsFullScreenNotifications, hasPermission, cardModifier)

            // The settings card is shown only while permission is missing. At this call site it
            // always receives false, so it always shows the warning icon.
            if(!hasPermission) {
                FullScreenSettingCard(
                    hasPermission,
                    onClick = {
                        ServiceLocator.context.startActivity(FullScreenUtils.getFullScreenSettingsIntent())
                    },
                    cardModifier
                )
            }
        }
        else {
            // Reuses an incident-screen error state to show a generic failure tile.
            ErrorTile(IncidentUiState.MISC_TICKET_ERROR)
        }
    }
}

/**
 * Displays a card with a switch for the user to toggle supporting full screen notifications.
 */
@Composable
fun SettingsSelectorCard(isOn: Boolean, hasFullScreenPermissions: Boolean, modifier : Modifier) {

    // The stored preference is shown as on only if the OS permission is also granted. For example,
    // isOn = true with no permission renders as off and disabled, while the stored flag stays
    // true.
    val selected = (isOn && hasFullScreenPermissions)

    // Animates content size changes
    Card(
        modifier = modifier
            .animateContentSize(
                animationSpec = tween(500, 0, LinearOutSlowInEasing)
            )
    ) {
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The header icon is tinted with the secondary color only when the setting is
                // effectively on, matching the status icon below.
                val iconTint = if (selected) {
                    MaterialTheme.colorScheme.secondary
                } else {
                    MaterialTheme.colorScheme.onSurface
                }

                // Decorative only, so the content description is null; the title text next to it
                // carries the meaning.
                val animatedIcon = painterResource(R.drawable.ic_outline_open_in_full_24)
                Icon(
                    painter = animatedIcon,
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp),
                    tint = iconTint
                )
                Text(
                    text = stringResource(id = R.string.full_screen_notifications),
                    style = MaterialTheme.typography.titleMedium
                )
            }

            // The whole row is the click target, with Role.Switch for accessibility. onValueChange
            // ignores the requested value and dispatches a toggle action that carries no data. The
            // display changes only once a new profile state reaches the listener. While permission
            // is missing, enabled is false, so taps dispatch nothing.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
                    .toggleable(
                        value = selected,
                        enabled = hasFullScreenPermissions,
                        role = Role.Switch,
                        onValueChange = {
                            Store.dispatch(ProfileUiAction.ToggleSupportsFullScreenNotification())
                        }
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The check or cross gives a non-color cue for the current state, alongside the
                // tint.
                Icon(
                    imageVector = if(selected) Icons.Outlined.Check else Icons.Outlined.Clear,
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp),
                    tint = if(selected) {
                        MaterialTheme.colorScheme.secondary
                    }
                    else {
                        MaterialTheme.colorScheme.onSurface
                    }

                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = if(selected) stringResource(id = R.string.enabled) else stringResource(
                    id = R.string.disabled
                ))
                // The weighted spacer takes the remaining width, pushing the switch to the row's
                // end.
                Spacer(modifier = Modifier.weight(1f))
                // Display-only: onCheckedChange is null and its semantics are cleared. Clicks and
                // screen-reader announcements therefore come only from the toggleable row, not
                // twice.
                Switch(
                    checked = selected,
                    onCheckedChange = null,
                    modifier = Modifier.clearAndSetSemantics { },
                    enabled = hasFullScreenPermissions
                )
            }

            Divider(modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp))

            // The heading and the description below both follow the effective state, not the raw
            // stored flag.
            Text(
                text = if(selected) {
                    stringResource(id = R.string.enabled_look)
                }
                else {
                    stringResource(id = R.string.disabled_look)
                },
                modifier = Modifier.padding(horizontal = 8.dp),
                style = MaterialTheme.typography.titleSmall
            )

            // animateContentSize smooths the height change when the enabled and disabled
            // descriptions differ in length.
            Text(
                text = if(selected) {
                    stringResource(id = R.string.full_screen_description)
                }
                else {
                    stringResource(id = R.string.no_full_screen_description)
                },
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .animateContentSize(
                        animationSpec = tween(500, 0, LinearOutSlowInEasing)
                    ),
                style = MaterialTheme.typography.bodyMedium
            )

        }
    }
}

/**
 * A card that displays an intent to the user requesting the Full Screen intent permission.
 */
@Composable
fun FullScreenSettingCard(
    canUseSettings: Boolean,
    onClick: () -> Unit,
    modifier : Modifier
) {
    // canUseSettings only picks the icon: a check circle when true, a warning otherwise. The
    // button is shown either way.
    Card(
        modifier = modifier
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val icon = if (canUseSettings) R.drawable.ic_baseline_check_circle_24 else R.drawable.ic_warning_24
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = stringResource(id = R.string.info),
                    modifier = Modifier
                        .padding(8.dp)
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.full_screen_permissions),
                        modifier = Modifier.padding(start = 0.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
            // Hands the caller's onClick straight to the shared settings button. Here that opens
            // the full-screen permission settings.
            OpenSettingsButton(onClick = onClick, modifier = Modifier)
        }
    }
}

@Preview
@Composable
fun FullScreenNotificationSelectorViewPreview() {
    PagingTheme {

    }
}

@Preview
@Composable
fun FullScreenNotificationSelectorDisabledPreview() {
    PagingTheme {

    }
}
