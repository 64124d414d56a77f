/*
 * Draws a settings screen's top bar with a single-line title. The back arrow appears only when
 * isBackIcon is true, and tapping it dispatches PopScreen to the Store instead of calling back to
 * the screen.
 */
package com.amazon.sos.profile.views

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.amazon.sos.R
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.redux.Store

/**
 * Top bar of a settings screen; with isBackIcon its back arrow pops the screen.
 */
@Composable
fun PagingAppBar(title: String, isBackIcon: Boolean) {
    TopAppBar(
        title = { Text(text = title, style = MaterialTheme.typography.titleLarge, maxLines = 1) },
        navigationIcon = {
            if (isBackIcon) {
                IconButton(onClick = { Store.dispatch(NavigationAction.PopScreen) }) {
                    // The auto-mirrored arrow flips for right-to-left layouts; the back string
                    // names it for accessibility.
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
                }
            }
        }
    )
}
