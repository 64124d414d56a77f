package com.amazon.sos.login.ui.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.amazon.sos.login.ui.ConsentScreen
import com.amazon.sos.login.ui.Startup

class ComposableSingletons {
    // Shared composable destinations of the login navigation graph.
    // Not LoginNavControllerKt: the Compose compiler gives LoginNavController.kt's own lambdas that JVM name.
    object LoginNavControllerLambdas {
        /**
         * Startup destination content; the back stack entry is ignored.
         */
        internal val `lambda-1`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
            Startup()
        }

        /**
         * Consent destination content; ConsentRoute carries no arguments to read.
         */
        internal val `lambda-2`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
            ConsentScreen()
        }
    }
}
