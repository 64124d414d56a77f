/*
 * Renders the login screen and a startup splash with Jetpack Compose. LoginScreen reads the stage
 * from the passed DeviceCreationState and sends every login attempt to the global Store as
 * LoginEpicAction.LoginClick. Attempts come either from the main button or from the retry action
 * of an error dialog. A local justTapped flag links the two: it blocks repeated dialog retries and
 * drives the button's loading state, and an effect clears it when the stage becomes Login.Failed.
 * Startup holds no state and shows only the logo.
 */
package com.amazon.sos.login.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.amazon.sos.R
import com.amazon.sos.compose.util.ActionAlertDialog
import com.amazon.sos.error.ErrorEntity
import com.amazon.sos.login.actions.LoginEpicAction
import com.amazon.sos.login.reducers.DeviceCreationState
import com.amazon.sos.login.reducers.LoginStage
import com.amazon.sos.login.ui.util.MainButton
import com.amazon.sos.redux.Store

@Composable
fun LoginScreen(deviceCreationState: DeviceCreationState) {
    // Kept across recompositions and checked before each dialog retry, so repeated taps dispatch
    // LoginClick once. The main button sets it too, and a failed login stage sets it back to false.
    var justTapped by remember {
        mutableStateOf(false)
    }

    // Keyed on the stage, so the effect runs once for each change of stage. The flag clears only
    // on entering Failed, which lets the dialog's retry dispatch again.
    LaunchedEffect(deviceCreationState.stage) {
        if (deviceCreationState.stage is LoginStage.Login.Failed) {
            justTapped = false
        }
    }

    // Attached to the main button below, so the one-time effect at the end can give that button
    // focus.
    val focusRequester = FocusRequester()

    // Only a failed login stage can show a dialog. This check also lets stage be read as
    // Login.Failed to reach its error.
    if (deviceCreationState.stage is LoginStage.Login.Failed) {
        when (val error = deviceCreationState.stage.error) {
            is ErrorEntity.AuthError.Unknown,
            is ErrorEntity.AuthError.AuthFailure,
            is ErrorEntity.AuthError.AuthCancelled,
            -> {
                // Unknown, failure and cancelled auth errors share this dialog. It is not
                // cancelable and onDismissRequest does nothing, so retry is the only action.
                ActionAlertDialog(
                    onDismissRequest = {},
                    title = stringResource(R.string.error),
                    content = stringResource(R.string.login_cancelled),
                    onClick = {
                        if (!justTapped) {
                            justTapped = true
                            Store.dispatch(LoginEpicAction.LoginClick)
                        }
                    },
                    actionName = stringResource(R.string.retry),
                    isCancelable = false,
                )
            }

            is ErrorEntity.AuthError.AuthNoSuitableBrowserFailure -> {
                // Same retry flow as above, with text for the case where no suitable browser can
                // handle the login.
                ActionAlertDialog(
                    onDismissRequest = {},
                    title = stringResource(R.string.browser_not_found),
                    content = stringResource(R.string.browser_error),
                    onClick = {
                        if (!justTapped) {
                            justTapped = true
                            Store.dispatch(LoginEpicAction.LoginClick)
                        }
                    },
                    actionName = stringResource(R.string.retry),
                    isCancelable = false,
                )
            }

            else -> {
                // nothing
            }
        }
    }

    Scaffold { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.primary),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(R.drawable.paging_logo),
                    contentDescription = stringResource(R.string.amazon_paging),
                )
            }
            // Unlike the dialog, the button sets justTapped without checking it first. It shows
            // loading while justTapped is true or the stage is PendingBrowser. For example, after
            // a Failed stage clears the flag in any other stage, loading stops.
            MainButton(
                text = stringResource(R.string.login),
                onClick = {
                    justTapped = true
                    Store.dispatch(LoginEpicAction.LoginClick)
                },
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .fillMaxWidth(),
                isLoading = justTapped || deviceCreationState.stage is LoginStage.Login.PendingBrowser,
            )
            // Keyed on Unit, so focus is requested once when this enters composition, not on every
            // recomposition.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }
        }
    }
}

/**
 * Shows the logo centered on the secondary color, with no state and no actions.
 */
@Composable
fun Startup() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.secondary)),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.paging_logo),
                contentDescription = "logo",
            )
        }
    }
}
