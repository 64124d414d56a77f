/*
 * Renders the activation step of login from a DeviceCreationState, showing a loading, failure or
 * success screen according to its stage. The failure and success screens each show a progress view
 * with an icon and a button that dispatches AppAction.StartUp to the shared Store, so both
 * outcomes continue through the same start-up action. Previews wrap each result screen in
 * PagingTheme.
 */
package com.amazon.sos.login.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.amazon.sos.R
import com.amazon.sos.app.actions.AppAction
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.login.reducers.DeviceCreationState
import com.amazon.sos.login.reducers.LoginStage
import com.amazon.sos.login.ui.util.LoadingScreen
import com.amazon.sos.login.ui.util.MainButton
import com.amazon.sos.login.ui.util.ProgressView
import com.amazon.sos.redux.Store

@Composable
fun ActivationController(deviceCreationState: DeviceCreationState) {
    // The Scaffold's content padding becomes the modifier for every screen; stages not listed here
    // render an empty body.
    Scaffold(topBar = {}, content = { contentPadding ->
        val modifier = Modifier.padding(contentPadding)
        when (deviceCreationState.stage) {
            is LoginStage.Activation.Loading -> LoadingScreen(deviceCreationState.activationStatus, 0.9f, modifier)
            is LoginStage.Activation.ActivationFailure -> NotActivated(modifier)
            is LoginStage.Activation.ActivationSuccess -> Activated(modifier)
            else -> {}
        }
    })
}

@Composable
fun Activated(modifier: Modifier) {
    // This call sits directly in the composable body, so it fires on every composition of
    // Activated.
    LocalHapticFeedback.current.performHapticFeedback(HapticFeedbackType.LongPress)
    Box(modifier = modifier) {
        ProgressView(1f) { ReadinessSuccessIcon() }
        MainButton(stringResource(R.string.open_paging), { Store.dispatch(AppAction.StartUp) })
    }
}

@Composable
fun NotActivated(modifier: Modifier) {
    Box(modifier = modifier) {
        // Failure uses the same 0.9f progress the loading screen receives, while success uses 1f.
        ProgressView(0.9f) { ReadinessFailureIcon() }
        MainButton(stringResource(R.string.open_paging_readiness), { Store.dispatch(AppAction.StartUp) })
    }
}

@Preview
@Composable
fun NotActivationPreview() {
    PagingTheme {
        NotActivated(Modifier)
    }
}

@Preview
@Composable
fun ActivationPreview() {
    PagingTheme {
        Activated(Modifier)
    }
}
