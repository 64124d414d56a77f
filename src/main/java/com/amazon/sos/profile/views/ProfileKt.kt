/*
 * Builds the profile tab screen with Jetpack Compose. ProfileMainContent wraps a Scaffold holding
 * the app bar with the do-not-disturb menu, the tab bar with the paging readiness badge and the
 * snackbar host, and passes its content padding to ProfileBody. ProfileBody lays out a scrolling
 * column of titled sections read from ProfileState, and shows the notification settings only when
 * paging settings are present. User actions reach the app only through Store.dispatch, from the
 * contact channels button and the logout confirmation. The composables otherwise keep only local
 * UI state, such as the logout dialog flag and the version tap counter.
 */
package com.amazon.sos.profile.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.compose.TabType
import com.amazon.sos.compose.TabsLayout
import com.amazon.sos.compose.getPagingReadinessBadge
import com.amazon.sos.compose.util.ActionAlertDialog
import com.amazon.sos.compose.util.RowButton
import com.amazon.sos.do_not_disturb.util.GlobalDNDIconDropDownMenu
import com.amazon.sos.login.actions.LoginEpicAction
import com.amazon.sos.paging_readiness.reducers.ReadinessState
import com.amazon.sos.profile.reducers.ProfileState
import com.amazon.sos.profile.reducers.ProfileUiState
import com.amazon.sos.redux.Store
import com.amazon.sos.snackbar.SnackbarHost
import com.amazon.sos.snackbar.SnackbarState
import com.amazon.sos.sos_profile.actions.SosProfileEpicAction
import okhttp3.internal.format

@Composable
fun ProfileMainContent(
    profileState: ProfileState,
    readinessState: ReadinessState,
    snackbarState: SnackbarState,
    userAlias: String,
    profileUiState: ProfileUiState
) {
    // Null when either pagingSettings or its doNotDisturbSettings is null; the menu is given that
    // null unchanged.
    val doNotDisturbSettings = profileState.pagingSettings?.doNotDisturbSettings

    // The contentPadding that Scaffold supplies keeps the body clear of the top and bottom bars.
    // ProfileBody applies it before its own horizontal padding.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.app_name)) },
                actions = {
                    GlobalDNDIconDropDownMenu(doNotDisturbSettings)
                }
            )
        },
        bottomBar = {
            TabsLayout(
                currentTab = TabType.PROFILE,
                onTabSelected = { tab ->
                },
                badgeCount = getPagingReadinessBadge(readinessState)
            )
        },
        snackbarHost = { SnackbarHost(snackbarState) },
        content = { contentPadding ->
            ProfileBody(
                profileState = profileState,
                userAlias = userAlias,
                profileUiState = profileUiState,
                modifier = Modifier.padding(contentPadding)
            )
        }
    )
}

@Composable
fun ProfileBody(
    profileState: ProfileState,
    userAlias: String,
    profileUiState: ProfileUiState,
    modifier: Modifier = Modifier
) {
    val userSettings = profileState.userSettings
    val pagingSettings = profileState.pagingSettings

    // Modifier order matters here: the caller's padding comes first, then 16 dp on each side, then
    // scrolling, so the scrolling area sits inside both paddings. spacedBy puts 8 dp between every
    // emitted child, including the Spacers.
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Together with the 8 dp spacedBy gap after it, this leaves 16 dp above the first title.
        Spacer(modifier = Modifier.height(8.dp))

        Text(text = stringResource(R.string.paging_profile), style = MaterialTheme.typography.titleSmall)
        MCCButton(name = userAlias)

        // Without paging settings, both the Notifications heading and its card are skipped.
        // userSettings can still be null inside this block, so the offline alarm falls back to
        // false and darkMode is passed as null.
        if (pagingSettings != null) {
            Text(text = stringResource(R.string.notifications), style = MaterialTheme.typography.titleSmall)
            SettingsCard(
                pagingSettings = pagingSettings,
                maxAlarmStreamVolume = profileState.deviceMetadataState.maxAlarmStreamVolume,
                outOfSyncAlarmEnabled = userSettings?.offlineAlarmSettings?.isEnabled ?: false,
                darkMode = userSettings?.darkMode,
            )
        }

        Text(text = stringResource(R.string.support), style = MaterialTheme.typography.titleSmall)
        SupportCard(profileUiState)

        Text(text = stringResource(R.string.about), style = MaterialTheme.typography.titleSmall)
        InfoCard()
        DeveloperSection()

        // This zero-size spacer still gets an 8 dp gap on each side from spacedBy, so the space
        // around Logout becomes 16 dp.
        Spacer(Modifier)

        Logout()

        Spacer(Modifier)

        AppVersionText(
            onEasterEggTriggered = {

            }
        )
        // With the 8 dp gap before it, this leaves 24 dp below the version text at the end of the
        // scroll.
        Spacer(Modifier.height(16.dp))
    }
}

@Composable
fun Logout() {
    // rememberSaveable keeps the dialog open across configuration changes such as rotation, where
    // plain remember would reset the flag.
    var showLogOutWarning by rememberSaveable { mutableStateOf(false) }
    Card  {
        RowButton(
            text = stringResource(R.string.log_out),
            onClick = {
                showLogOutWarning = !showLogOutWarning
            },
            leadingIcon = { Icon(Icons.AutoMirrored.Filled.ExitToApp, contentDescription = null) },
            trailingContent = { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null) }
        )
    }

    // The dialog is composed only while the flag is true. Dismissing it clears the flag, and the
    // confirm action dispatches LoginEpicAction.LogoutClick to the global Store.
    if (showLogOutWarning) {
        ActionAlertDialog(
            onDismissRequest = {
                showLogOutWarning = false
            },
            title = stringResource(R.string.log_out),
            content = stringResource(R.string.confirm_logout_message),
            onClick = {
                Store.dispatch(LoginEpicAction.LogoutClick())
            },
            actionName = stringResource(R.string.log_out)
        )
    }
}

@Composable
fun MCCButton(name : String) {
    // A blank alias, including one made only of spaces, falls back to the generic label, so the
    // personalized string is never built with an empty name.
    val text = if(name.isNotBlank()) {
        format(stringResource(R.string.your_contact_channels, name))
    } else {
        stringResource(R.string.contact_channels)
    }
    Card {
        // Tapping dispatches PushSosProfile with the "root" argument to the global Store. This
        // composable does no navigation of its own.
        RowButton(
            text = text,
            onClick = {
                Store.dispatch(SosProfileEpicAction.PushSosProfile("root"))
            },
            leadingIcon = { Icon(Icons.Filled.Phone, contentDescription = null) },
            trailingContent = { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null) }
        )
    }
}

/**
 * Draws white text on a pill filled with the success color. clip comes before background so the
 * color is cut to CircleShape, and the outer 4 dp padding lies outside the pill.
 */
@Composable
fun GreenChip(text: String) {
    Box(
        modifier = Modifier
            .padding(4.dp)
            .clip(CircleShape)
            .background(colorResource(R.color.success))
    ) {
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 16.dp, vertical = 4.dp),
            color = colorResource(R.color.white),
        )
    }
}

@Composable
fun DeveloperSection() {
}

/**
 * Counts quick taps on the version label and calls onEasterEggTriggered when tapCount reaches
 * doubleTapCount, that is 10 taps, each within resetThresholdMs of the previous one.
 */
@Composable
fun AppVersionText(
    onEasterEggTriggered: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Plain remember, so the count and the last tap time are lost when the composable leaves
    // composition or the activity is recreated.
    var tapCount by remember { mutableIntStateOf(0) }
    var lastTapTime by remember { mutableLongStateOf(0L) }

    val doubleTapCount = 10
    val resetThresholdMs = 500L // Reset counter if more than 500ms passes between taps

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center
    ) {
        Text(
            text = AnnotatedString("Version: 3.1.25-1"),
            modifier = Modifier.clickable {
                val currentTime = System.currentTimeMillis()

                // The first tap always starts at 1, because lastTapTime starts at 0 and the wall
                // clock is far past 500 ms. Taps at 0, 300 and 700 ms count 1, 2 and 3. A next tap
                // at 1300 ms comes 600 ms later and restarts at 1. A gap of exactly 500 ms still
                // counts.
                if (currentTime - lastTapTime > resetThresholdMs) {
                    // Reset counter if too much time has elapsed
                    tapCount = 1
                } else {
                    tapCount++
                }

                // Updated on every tap, so each window is measured from the previous tap, not from
                // the first tap of the run.
                lastTapTime = currentTime

                // Check if we've reached the easter egg threshold
                if (tapCount == doubleTapCount) {
                    onEasterEggTriggered()
                    // After the 10th tap fires the callback, the count drops to 0. The next tap
                    // then makes it 1, whether quick or slow, so ten more fast taps are needed to
                    // fire again.
                    tapCount = 0 // Reset counter after triggering
                }
            },
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
