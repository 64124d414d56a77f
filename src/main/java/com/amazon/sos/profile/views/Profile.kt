/*
 * A screen view that, once attached, subscribes to the store for the profile, readiness and
 * snackbar slices and handles each emission in two steps. First it checks whether a timed
 * do-not-disturb setting has reached its end time and, if so, dispatches a reset action. Then it
 * rebuilds the Compose content, passing the state to ProfileMainContent and showing a short toast
 * for result UI states. The shownToastState field persists across emissions and recompositions so
 * that each result toast appears only once per change of the profile UI state.
 */
package com.amazon.sos.profile.views

import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.do_not_disturb.actions.DoNotDisturbAction
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.profile.reducers.ProfileUiState
import com.amazon.sos.redux.Store
import com.amazon.sos.services.ServiceLocator
import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings
import com.amazon.sos.ui.BaseView
import com.amazon.sos.util.extensions.addTo

class Profile(
    navigationView: NavigationView,
) : BaseView(navigationView, R.layout.compose_view) {

    /**
     * The last profile UI state that went through the toast check. A state equal to it shows
     * nothing, so an unchanged state is not toasted again. It starts as null, so the first result
     * state seen does show its toast.
     */
    private var shownToastState: ProfileUiState? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Looked up once and captured by the listener below, which sets its content on every
        // emission.
        val composeView = findViewById<ComposeView>(R.id.compose_view)
        handleDoNotDisturbError()

        // The selector packs three slices into a Triple, which the callback destructures. The
        // subscription is added to compositeDisposable together with the other disposables of this
        // view.
        Store
            .listen(
                { appState ->
                    Triple(appState.profileState, appState.readinessState, appState.snackbarState)
                },
                { (profileState, readinessState, snackbarState) ->

                    val pagingSettings = profileState.pagingSettings
                    // handle reset do not disturb
                    pagingSettings
                        ?.doNotDisturbSettings
                        ?.let { doNotDisturbSettings ->
                            when (doNotDisturbSettings) {
                                is DoNotDisturbSettings.Until -> {
                                    // The end time is compared directly against currentTimeMillis,
                                    // so both use the same unit. Expiry is inclusive: with a
                                    // timestamp of 1000 and a current time of 1000 the reset is
                                    // dispatched, while a current time of 999 leaves the setting
                                    // in place.
                                    val timestamp = doNotDisturbSettings.untilTimestamp
                                    val currentTime = ServiceLocator.timeUtil.currentTimeMillis()
                                    if (timestamp <= currentTime) {
                                        Store.dispatch(DoNotDisturbAction.ResetDoNotDisturb)
                                    }
                                }
                                is DoNotDisturbSettings.OneHour -> {
                                    // This uses the same inclusive expiry check as the Until case,
                                    // applied to the one-hour end time.
                                    val timestamp = doNotDisturbSettings.oneHourTimestamp
                                    val currentTime = ServiceLocator.timeUtil.currentTimeMillis()
                                    if (timestamp <= currentTime) {
                                        Store.dispatch(DoNotDisturbAction.ResetDoNotDisturb)
                                    }
                                }
                                is DoNotDisturbSettings.ThreeHours -> {
                                    // This is the same expiry check, applied to the three-hour end
                                    // time.
                                    val timestamp = doNotDisturbSettings.threeHoursTimestamp
                                    val currentTime = ServiceLocator.timeUtil.currentTimeMillis()
                                    if (timestamp <= currentTime) {
                                        Store.dispatch(DoNotDisturbAction.ResetDoNotDisturb)
                                    }
                                }
                                is DoNotDisturbSettings.OneDay -> {
                                    // This is the same expiry check, applied to the one-day end
                                    // time.
                                    val timestamp = doNotDisturbSettings.oneDayTimestamp
                                    val currentTime = ServiceLocator.timeUtil.currentTimeMillis()
                                    if (timestamp <= currentTime) {
                                        Store.dispatch(DoNotDisturbAction.ResetDoNotDisturb)
                                    }
                                }
                                // Off, Permanent and Recurring never expire.
                                else -> {}
                            }
                        }

                    // Each store emission replaces the whole composition, so the screen always
                    // shows the latest Triple and not a partial update.
                    composeView.setContent {
                        PagingTheme {
                            val context = LocalContext.current
                            // When there is no user, the alias falls back to an empty string, so
                            // the content always receives a non-null value.
                            ProfileMainContent(
                                profileState = profileState,
                                readinessState = readinessState,
                                snackbarState = snackbarState,
                                userAlias = profileState.user?.alias ?: "",
                                profileUiState = profileState.profileUiState,
                            )

                            // Only result states show a toast, once per change of the profile UI
                            // state. Every other profile UI state shows nothing.
                            when (profileState.profileUiState.takeIf { it != shownToastState }.also { shownToastState = profileState.profileUiState }) {
                                is ProfileUiState.LogUploadSuccess -> {
                                    // This case builds the toast directly with Toast.makeText,
                                    // using the composition's LocalContext and LENGTH_SHORT. The
                                    // other result states go through showToast instead.
                                    Toast
                                        .makeText(
                                            context,
                                            if (profileState.profileUiState == ProfileUiState.LogUploadSuccess) {
                                                stringResource(R.string.upload_logs_success)
                                            } else {
                                                stringResource(R.string.upload_logs_failure)
                                            },
                                            Toast.LENGTH_SHORT,
                                        ).show()
                                }
                                is ProfileUiState.LogUploadFailure -> {
                                    showToast(stringResource(R.string.upload_logs_failure))
                                }
                                is ProfileUiState.LogoutFailed -> {
                                    showToast(stringResource(R.string.logout_failed))
                                }
                                is ProfileUiState.ToggleOutOfSyncFailed -> {
                                    showToast(stringResource(R.string.failed_to_toggle_oos))
                                }
                                else -> {}
                            }
                        }
                    }
                },
            ).addTo(compositeDisposable)
    }
}
