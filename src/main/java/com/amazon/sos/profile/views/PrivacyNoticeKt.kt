/*
 * Draws the privacy notice as a Material 3 scaffold with a titled top bar and the notice text as
 * its body. The JvmName annotation fixes the generated JVM class name to PrivacyNoticeKt. The back
 * button dispatches PopScreen directly to the store instead of going through a hosting view. The
 * preview renders the same content inside PagingTheme.
 */
@file:JvmName("PrivacyNoticeKt")

package com.amazon.sos.profile.views

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.compose.util.BackButton
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.redux.Store

@Preview
@Composable
fun MainContentPreview() {
    PagingTheme {
        MainContent()
    }
}

/**
 * The body applies the scaffold's padding values so the text starts below the top bar rather than
 * underneath it.
 */
@Composable
fun MainContent() {
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(text = stringResource(id = R.string.privacy_notice))
                },
                navigationIcon = {
                    BackButton { Store.dispatch(NavigationAction.PopScreen) }
                }
            )
        },
        content = { paddingValues ->
            Text(
                text = stringResource(id = R.string.privacy_notice_body),
                modifier = Modifier.padding(paddingValues)
            )
        }
    )
}
