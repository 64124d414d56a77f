/*
 * Holds the fixed composable pieces of the release notes screen as reusable lambda values. The
 * title lambda shows the release notes string in the headlineSmall style, and the navigation
 * lambda shows a back button. The bar lambda joins both into a top app bar. A separate lambda, run
 * within a lazy list item scope, renders a spacer padded by 8 dp on each side.
 */
package com.amazon.sos.release_notes.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.compose.util.BackButton

object ComposableSingletonsReleaseNotesViewKt {
    internal val `lambda-1`: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.release_notes),
            style = MaterialTheme.typography.headlineSmall
        )
    }

    internal val `lambda-2`: @Composable () -> Unit = {
        BackButton()
    }

    /**
     * The opt-in is needed because TopAppBar is marked experimental in Material 3.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    internal val `lambda-3`: @Composable () -> Unit = {
        TopAppBar(
            title = `lambda-1`,
            navigationIcon = `lambda-2`
        )
    }

    internal val `lambda-4`: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.padding(8.dp))
    }
}
