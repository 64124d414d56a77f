/*
 * Shows a consent prompt whose two equal buttons sit at the bottom of the screen. Neither button
 * navigates by itself; each only dispatches an action to the shared Store. "No" sends
 * AppAction.NotActivated and "Yes" sends LoginEpicAction.GiveConsent, so what happens next is
 * decided by whatever handles those actions.
 */
package com.amazon.sos.login.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.amazon.sos.app.actions.AppAction
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.login.actions.LoginEpicAction
import com.amazon.sos.redux.Store

@Composable
fun ConsentScreen() {
    Scaffold { consentPadding ->
        consentPadding.calculateTopPadding()
        ConsentButtons()
    }
}

@Composable
fun ConsentButtons() {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.fillMaxSize()
    ) {
        // Takes all leftover column height, which pushes the button row to the bottom even though
        // the column arranges from the top.
        Spacer(modifier = Modifier.weight(1f))
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 32.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // Both buttons weigh 1f, so they split the row width left after padding and the 8.dp
            // gap: with 296dp inside the padding, each button gets 144dp.
            OutlinedButton(
                onClick = { Store.dispatch(AppAction.NotActivated) },
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(MaterialTheme.colorScheme.onPrimary)
            ) {
                Text("No", color = MaterialTheme.colorScheme.onSecondary)
            }
            Spacer(modifier = Modifier.width(8.dp))
            Button(
                onClick = { Store.dispatch(LoginEpicAction.GiveConsent) },
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(MaterialTheme.colorScheme.secondary)
            ) {
                Text("Yes")
            }
        }
    }
}

/**
 * Renders the screen inside PagingTheme for design-time preview only.
 */
@Preview
@Composable
fun ConsentPreview() {
    PagingTheme {
        ConsentScreen()
    }
}
