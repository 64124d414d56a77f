/*
 * Holds reusable composable lambdas that build two activation screens, one around NotActivated and
 * one around Activated. Each full screen is a Scaffold whose top bar is a TopAppBar titled
 * "Activation", with a BackButton as navigation icon and an InfoButton as its action. The Scaffold
 * hands its inner PaddingValues to the content lambda, which applies them as padding. Separate
 * lambdas render a title-only bar and the bare content.
 */
package com.amazon.sos.login.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.amazon.sos.compose.util.BackButton
import com.amazon.sos.compose.util.InfoButton

/**
 * Shared composable lambdas for the activation screens: app bars, scaffolds
 * and the padded activated / not-activated content.
 */
@OptIn(ExperimentalMaterial3Api::class)
object `ComposableSingletons$ActivationViewKt` {
    internal val lambda_1: @Composable () -> Unit = {
        Text("Activation", style = MaterialTheme.typography.headlineSmall)
    }
    /**
     * Title-only bar: no navigation icon or actions.
     */
    internal val lambda_2: @Composable () -> Unit = {
        TopAppBar(title = lambda_1)
    }
    /**
     * Bare content with an empty Modifier, so no Scaffold padding applies.
     */
    internal val lambda_3: @Composable () -> Unit = {
        NotActivated(Modifier)
    }
    internal val lambda_4: @Composable () -> Unit = {
        Activated(Modifier)
    }
    internal val lambda_5: @Composable () -> Unit = {
        Text("Activation", style = MaterialTheme.typography.headlineSmall)
    }
    internal val lambda_6: @Composable () -> Unit = {
        BackButton()
    }
    /**
     * Takes a RowScope receiver because TopAppBar lays out its actions slot in a row.
     */
    internal val lambda_7: @Composable RowScope.() -> Unit = {
        InfoButton("Activation", "test")
    }
    internal val lambda_8: @Composable () -> Unit = {
        TopAppBar(title = lambda_5, navigationIcon = lambda_6, actions = lambda_7)
    }
    /**
     * Applies the Scaffold's inner padding so the content is not drawn under the top bar.
     */
    internal val lambda_9: @Composable (PaddingValues) -> Unit = {
        NotActivated(Modifier.padding(it))
    }
    /**
     * Full not-activated screen, composed from lambda_8 and lambda_9.
     */
    internal val lambda_10: @Composable () -> Unit = {
        Scaffold(topBar = lambda_8, content = lambda_9)
    }
    internal val lambda_11: @Composable () -> Unit = {
        Text("Activation", style = MaterialTheme.typography.headlineSmall)
    }
    internal val lambda_12: @Composable () -> Unit = {
        BackButton()
    }
    internal val lambda_13: @Composable RowScope.() -> Unit = {
        InfoButton("Activation", "test")
    }
    internal val lambda_14: @Composable () -> Unit = {
        TopAppBar(title = lambda_11, navigationIcon = lambda_12, actions = lambda_13)
    }
    internal val lambda_15: @Composable (PaddingValues) -> Unit = {
        Activated(Modifier.padding(it))
    }
    /**
     * Full activated screen; same layout as lambda_10 but built from lambda_14 and lambda_15.
     */
    internal val lambda_16: @Composable () -> Unit = {
        Scaffold(topBar = lambda_14, content = lambda_15)
    }
}
