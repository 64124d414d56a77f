/*
 * Shows the screen for adding a new device to the default plan, picking its content from the
 * AddToPlanStatus passed in. A Loading status shows a title and a spinner. Success shows an
 * animation and a completion message, then goes to RootRoute after two seconds. Any other status,
 * null included, shows a failure message with linkified guidance. A bottom bar with a finish
 * button slides in whenever the status is not Loading, and back press, that button and the success
 * timer all lead to RootRoute.
 */
package com.amazon.sos.sos_profile.views.createDevice

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.compose.FloatingBottomActionBar
import com.amazon.sos.compose.util.LinkifyText
import com.amazon.sos.login.ui.nav.Navigator
import com.amazon.sos.paging_readiness.views.tiles.PingGif
import com.amazon.sos.sos_profile.reducers.AddToPlanStatus
import com.amazon.sos.sos_profile.views.nav.RootRoute
import kotlinx.coroutines.delay

@Composable
fun LoadingDeviceView(navigator: Navigator, status: AddToPlanStatus?) {
    // This runs on every recomposition, so the back action is registered again each time the
    // screen redraws, and it always targets RootRoute.
    navigator.setBackPressAction {
        navigator.navigate(RootRoute)
    }
    // One flag drives both the body branch and the bottom bar's visibility, so the finish button
    // is hidden exactly while the request is in progress.
    val isLoading = status is AddToPlanStatus.Loading
    Box(
        modifier = Modifier
            .fillMaxSize()
            .testTag("loadingDeviceView"),
        contentAlignment = Alignment.Center,
    ) {
        if (isLoading) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.adding_new_device_to_your_default_plan),
                    style = MaterialTheme.typography.titleMedium,
                )
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(8.dp)
                        .size(96.dp),
                    color = colorResource(id = R.color.loading)
                )
            }
        } else if (status is AddToPlanStatus.Success) {
            // Keyed on status, so the 2000 ms delay starts once per distinct Success value. If the
            // status changes before the delay ends, the effect leaves the composition and its
            // pending navigation is cancelled.
            LaunchedEffect(status) {
                delay(2000)
                navigator.navigate(RootRoute)
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The 0.4 and 0.6 weights split the column's remaining height between the
                // animation above and the spacer below the message.
                PingGif(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(0.4f)
                )
                Text(
                    text = stringResource(R.string.channel_creation_complete),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(16.dp),
                    style = MaterialTheme.typography.titleLarge
                )
                Spacer(Modifier.weight(0.6f))
            }
        } else {
            // Reached for any status that is neither Loading nor Success, including a null status
            // before any result is known.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.adding_new_device_to_default_plan_failed),
                    style = MaterialTheme.typography.titleMedium,
                )
                // LinkifyText renders the guidance text so that any address inside it can be
                // tapped.
                LinkifyText(
                    stringResource(R.string.your_new_device_will_not_receive_pages_until_it_is_added_to_a_plan_you_can_configure_your_escalation_plan_on_paging_corp_a2z_com),
                    Modifier.padding(horizontal = 16.dp)
                )
            }
        }

    }

    //Bottom Button
    AnimatedVisibility(
        visible = !isLoading,
        enter = slideInVertically(animationSpec = tween(100)) { it },
        exit = slideOutVertically(animationSpec = tween(100)) { it },
    ) {
        // Enter and exit slide the bar by its own full height over 100 ms, so it starts fully
        // below its resting place and moves up when loading ends.
        FloatingBottomActionBar {
            // Only the background colour is overridden, using the theme's secondary colour. The
            // other button colours keep their defaults.
            val colors = ButtonDefaults.buttonColors(
                backgroundColor = MaterialTheme.colorScheme.secondary
            )

            // This lets the user leave on success before the two-second timer fires, or leave
            // after a failure.
            Button(
                onClick = {
                    navigator.navigate(RootRoute)
                },
                modifier = Modifier.fillMaxWidth(),
                colors = colors
            ) {
                Text(stringResource(R.string.finish))
            }
        }
    }
}
