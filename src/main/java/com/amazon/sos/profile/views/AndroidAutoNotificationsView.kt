/*
 * Shows a screen with the car notification mirroring setting, read from the shared app state,
 * inside a scaffold with a title bar, back button and snackbar host. When the view is attached to
 * a window, it listens to Store with two lambdas. The first reduces AppState to a LocalState
 * holding the setting and the snackbar state. The second calls setContent with each LocalState it
 * receives, so the Compose content is rebuilt from that snapshot. A non-null setting is passed to
 * AndroidAutoNotificationsBody, while a null one logs an error and shows NoAlarmSettingsText. Back
 * navigation dispatches a screen pop.
 */
package com.amazon.sos.profile.views

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import com.amazon.sos.R
import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.compose.util.BackButton
import com.amazon.sos.log.Logger
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.out_of_sync_alarm.NoAlarmSettingsText
import com.amazon.sos.redux.Store
import com.amazon.sos.snackbar.SnackbarHost
import com.amazon.sos.snackbar.SnackbarState
import com.amazon.sos.ui.BaseView

class AndroidAutoNotificationsView(navigationView: NavigationView) :
    BaseView(navigationView, R.layout.compose_view) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The render lambda below captures this view and replaces its whole content each time it
        // runs.
        val view = findViewById<ComposeView>(R.id.compose_view)

        // The selector keeps only the two fields this screen reads. A missing pagingSettings
        // yields a null flag rather than a failure, and the render branch handles that case.
        Store.listen(
            { state: AppState ->
                LocalState(
                    isAndroidAutoNotificationsEnabled = state.profileState.pagingSettings?.isAndroidAutoNotificationsEnabled,
                    snackbarState = state.snackbarState
                )
            },
            { localState: LocalState ->
                view.setContent {
                    PagingTheme {
                        Scaffold(
                            topBar = {
                                TopAppBar(
                                    title = {
                                        Text(
                                            stringResource(R.string.sos_android_auto_notifications_settings_title)
                                        )
                                    },
                                    navigationIcon = { BackButton(this::onBackPressed) }
                                )
                            },
                            snackbarHost = {
                                SnackbarHost(localState.snackbarState)
                            }) {
                            val isAndroidAutoNotificationsEnabled =
                                localState.isAndroidAutoNotificationsEnabled

                            // Null means the setting could not be read, so the body is not shown
                            // with a guessed value.
                            if (isAndroidAutoNotificationsEnabled != null) {
                                // The scaffold's inner padding is applied so the body sits below
                                // the top bar.
                                AndroidAutoNotificationsBody(
                                    isAndroidAutoNotificationsEnabled, Modifier.padding(it)
                                )
                            } else {
                                // Keying on Unit runs the log once while this branch stays in
                                // composition, not on every recomposition.
                                LaunchedEffect(Unit) {
                                    Logger.e(
                                        TAG,
                                        "onAttachedToWindow",
                                        "Failed to load car notification mirroring state. Current value is null"
                                    )
                                }

                                // Takes the body's place with the same scaffold padding while the
                                // flag is null.
                                NoAlarmSettingsText(modifier = Modifier.padding(it))
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * The top bar BackButton calls this same method, so both back paths leave the screen by
     * dispatching the same action.
     */
    override fun onBackPressed() {
        Store.dispatch(NavigationAction.PopScreen)
    }

    private companion object {
        const val TAG = "AndroidAutoNotificationsView"
    }

    /**
     * Data class, so two snapshots with equal fields compare equal.
     */
    private data class LocalState(
        val isAndroidAutoNotificationsEnabled: Boolean?,
        val snackbarState: SnackbarState,
    )
}
