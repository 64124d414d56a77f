/*
 * Holds the offline alarm edit screen's composable pieces as fixed lambdas that nest into one
 * another. Text labels become button content, and the buttons plus a warning make up an
 * animated-visibility column. A title and a back button make top app bars, and each bar tops one
 * of two scaffolds: one shows the no-settings text, the other the settings view. Button clicks
 * change screens by dispatching NavigationAction.Push to the shared Store.
 */
package com.amazon.sos.out_of_sync_alarm

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.compose.util.BackButton
import com.amazon.sos.feedback_form.ui.SendFeedbackView
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.reducers.Screen
import com.amazon.sos.profile.views.alarm.StageList
import com.amazon.sos.redux.Store
import com.amazon.sos.storage.user_settings.OfflineAlarmSettings

/**
 * Silences the naming inspection that the underscored lambda_N property names would trip.
 */
@Suppress("ObjectPropertyName")
object ComposableSingletons {
    /**
     * Each UI piece is held in a val, so every composition reuses the same lambda instance instead
     * of allocating a new one.
     */
    // Not OfflineAlarmEditViewKt: the Compose compiler gives OfflineAlarmEditView.kt's own lambdas that JVM name.
    object OfflineAlarmEditViewLambdas {
        /**
         * RowScope receiver matches a Button's content slot; the onPrimary color is meant for a
         * primary-colored button surface.
         */
        internal val lambda_1: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(R.string.apply_settings),
                color = MaterialTheme.colorScheme.onPrimary,
            )
        }

        /**
         * Label for the feedback button in lambda_4.
         */
        internal val lambda_2: @Composable RowScope.() -> Unit =
            {
                Text(
                    text = stringResource(R.string.feedback),
                    color = MaterialTheme.colorScheme.onPrimary,
                )
            }

        /**
         * Label for the configure-alarm button in lambda_4.
         */
        internal val lambda_3: @Composable RowScope.() -> Unit =
            {
                Text(
                    text = stringResource(R.string.configure_alarm),
                    color = MaterialTheme.colorScheme.onPrimary,
                )
            }

        /**
         * AnimatedVisibilityScope receiver means this body is content for an AnimatedVisibility.
         * It stacks two full-width buttons and a warning, 8dp apart, inside 8dp side margins.
         */
        internal val lambda_4: @Composable AnimatedVisibilityScope.() -> Unit =
            {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The pushed Screen is identified by SendFeedbackView's class name, so
                    // renaming or moving that class changes the route.
                    Button(
                        onClick = { Store.dispatch(NavigationAction.Push(Screen(SendFeedbackView::class.java.name, true))) },
                        modifier = Modifier.fillMaxWidth(),
                        content = lambda_2,
                    )
                    // Opens StageList the same way, by pushing its class name.
                    Button(
                        onClick = {
                            Store.dispatch(NavigationAction.Push(Screen(StageList::class.java.name, true)))
                        },
                        modifier = Modifier.fillMaxWidth(),
                        content = lambda_3,
                    )
                    // Smaller labelMedium warning shown below the buttons.
                    Text(
                        text = stringResource(R.string.offline_notify_warning),
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }

        internal val lambda_5: @Composable () -> Unit = {
            Text(text = "Offline Alarm", style = MaterialTheme.typography.headlineSmall)
        }

        /**
         * Empty click handler, so pressing back here dispatches nothing.
         */
        internal val lambda_6: @Composable () -> Unit = { BackButton {} }

        internal val lambda_7: @Composable () -> Unit = {
            TopAppBar(title = lambda_5, navigationIcon = lambda_6)
        }

        /**
         * Applies the Scaffold's inner padding so the text is not drawn under the top bar.
         */
        internal val lambda_8: @Composable (PaddingValues) -> Unit = {
            NoAlarmSettingsText(modifier = Modifier.padding(it))
        }

        /**
         * Screen variant used when there are no alarm settings.
         */
        internal val lambda_9: @Composable () -> Unit = {
            Scaffold(topBar = lambda_7, content = lambda_8)
        }

        /**
         * Same title as lambda_5, kept separate for the second scaffold.
         */
        internal val lambda_10: @Composable () -> Unit = {
            Text(text = "Offline Alarm", style = MaterialTheme.typography.headlineSmall)
        }

        internal val lambda_11: @Composable () -> Unit = { BackButton {} }

        internal val lambda_12: @Composable () -> Unit = {
            TopAppBar(title = lambda_10, navigationIcon = lambda_11)
        }

        /**
         * Passes enabled existing settings against default edited settings, so the view gets two
         * different states to compare.
         */
        internal val lambda_13: @Composable (PaddingValues) -> Unit = {
            OfflineAlarmSettingsView(
                existingSettings = OfflineAlarmSettings(isEnabled = true),
                currentEditedOfflineAlarmSettings = OfflineAlarmSettings(),
                modifier = Modifier.padding(it),
            )
        }

        /**
         * Screen variant showing the settings editor under its own bar.
         */
        internal val lambda_14: @Composable () -> Unit = {
            Scaffold(topBar = lambda_12, content = lambda_13)
        }
    }
}
