/*
 * Holds composable lambdas as static JVM fields so they can be shared without being recreated. The
 * first four render nothing. The fifth calls LoadingLayout with the default incident item and a
 * fixed test subject string.
 */
package com.amazon.sos.event_details.ui.layouts

import androidx.compose.runtime.Composable
import com.amazon.sos.events_list.ui.EventListItemDefaults

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsLoadingLayoutKt {
    @JvmField
    val lambda_1: @Composable() () -> Unit = { }

    @JvmField
    val lambda_2: @Composable() () -> Unit = { }

    @JvmField
    val lambda_3: @Composable() () -> Unit = { }

    @JvmField
    val lambda_4: @Composable() () -> Unit = { }

    @JvmField
    val lambda_5: @Composable() () -> Unit = {
        LoadingLayout(
            incidentListItem = EventListItemDefaults.DEFAULT_INCIDENT,
            pageSubject = "test string",
        )
    }
}
