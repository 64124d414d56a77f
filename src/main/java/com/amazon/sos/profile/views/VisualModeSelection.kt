/*
 * A screen for choosing a visual mode. When attached, it subscribes to the profile slice of the
 * store and re-renders a three-row list; on back, it dispatches a pop of the navigation stack. The
 * row whose number matches the stored darkMode code is highlighted: 0 is system, 1 is light and 2
 * is dark. Tapping a row only dispatches SelectVisualMode with the matching VisualMode. The screen
 * keeps no local selection, so the highlight moves only when the store emits a new profileState.
 */
package com.amazon.sos.profile.views

import androidx.compose.ui.platform.ComposeView
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.redux.Store
import com.amazon.sos.ui.BaseView
import com.amazon.sos.util.extensions.addTo
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.amazon.sos.profile.actions.ProfileUiAction
import com.amazon.sos.profile.reducers.ProfileState
import com.amazon.sos.profile.utils.VisualMode

class VisualModeSelection(
    navigationView: NavigationView,
) : BaseView(navigationView, R.layout.compose_view) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Captured by the listener below, which calls setContent on every profileState emission
        // and rebuilds the list from scratch.
        val view = findViewById<ComposeView>(R.id.compose_view)
        Store
            .listen({
                it.profileState
            }, { profileState ->
                view.setContent {
                    PagingTheme {
                        VisualModeSelectionContent(profileState)
                    }
                }
            }).addTo(compositeDisposable)
    }

    /**
     * Back goes through the store as a PopScreen action, and super is not called.
     */
    override fun onBackPressed() {
        Store.dispatch(NavigationAction.PopScreen)
    }
}

@Composable
fun VisualModeSelectionContent(state: ProfileState) {
    // A missing userSettings or darkMode falls back to 0, so the system row appears selected. For
    // example, darkMode 2 selects only the Dark row, and a code outside 0 to 2 leaves no row
    // selected.
    val selectedMode = state.userSettings?.darkMode ?: 0

    Scaffold(
        topBar = {
            PagingAppBar(
                title = stringResource(R.string.visual_mode),
                isBackIcon = true
            )
        },
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .background(MaterialTheme.colorScheme.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each row compares the code with its own number. onClick dispatches the action
                // and changes nothing locally, so the highlight updates only after the store emits
                // again.
                VisualModeItem(
                    text = stringResource(R.string.system_settings),
                    selected = selectedMode == 0,
                    onClick = {
                        Store.dispatch(
                            ProfileUiAction.SelectVisualMode(
                                mode = VisualMode.SYSTEM,
                            )
                        )
                    }
                )
                VisualModeItem(
                    text = stringResource(R.string.light_mode),
                    selected = selectedMode == 1,
                    onClick = {
                        Store.dispatch(
                            ProfileUiAction.SelectVisualMode(
                                mode = VisualMode.LIGHT,
                            )
                        )
                    }
                )
                VisualModeItem(
                    text = stringResource(R.string.dark_mode),
                    selected = selectedMode == 2,
                    onClick = {
                        Store.dispatch(
                            ProfileUiAction.SelectVisualMode(
                                mode = VisualMode.DARK,
                            )
                        )
                    }
                )
            }
        }
    )
}

/**
 * Draws one selectable row followed by a divider. When selected it uses the primary and onPrimary
 * colors, and otherwise surface and onSurface.
 */
@Composable
private fun VisualModeItem(
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
    ) {
        // The background and clickable modifiers come before the horizontal padding, so the
        // highlight and the touch area both cover the full 56dp row, padding included.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(
                    if (selected)
                        MaterialTheme.colorScheme.primary
                    else
                        MaterialTheme.colorScheme.surface
                )
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = if (selected)
                    MaterialTheme.colorScheme.onPrimary
                else
                    MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge
            )
        }
        // A divider is drawn under every row, including the last one in the list.
        HorizontalDivider(
            thickness = 1.dp,
            color = MaterialTheme.colorScheme.outline
        )
    }
}

@Preview(showBackground = true)
@Composable
fun VisualModeSelectionContentPreview() {
    // This preview renders with a default-constructed ProfileState. The highlighted row follows
    // from its userSettings through the same fallback to 0.
    PagingTheme {
        VisualModeSelectionContent(
            state = ProfileState()
        )
    }
}
