/*
 * Builds the paging readiness overview screen from three slices of store state, and keeps a
 * connectivity check job running while the view is attached. For each delivered triple of
 * readiness state, snackbar state and do-not-disturb settings, the composition is replaced by a
 * Scaffold with the DND menu in the top bar, the tabs with a readiness badge at the bottom, a
 * snackbar host and a TileList. The same pass reacts to the device activation and logout status,
 * restarting the app or showing a toast or a confirmation dialog. The connectivity job lives in
 * the companion object so that detaching the view can cancel it.
 */
package com.amazon.sos.paging_readiness.views

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import com.amazon.sos.R
import com.amazon.sos.compose.TabType
import com.amazon.sos.compose.TabsLayout
import com.amazon.sos.compose.getPagingReadinessBadge
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.compose.util.ActionAlertDialog
import com.amazon.sos.do_not_disturb.util.GlobalDNDIconDropDownMenu
import com.amazon.sos.login.reducers.DeviceActivationState
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.paging_readiness.actions.ReadinessEpicAction
import com.amazon.sos.paging_readiness.reducers.LogoutStatus
import com.amazon.sos.paging_readiness.util.ConnectivityChecker
import com.amazon.sos.redux.Store
import com.amazon.sos.snackbar.SnackbarHost
import com.amazon.sos.ui.BaseView
import com.amazon.sos.ui.extensions.getString
import com.amazon.sos.util.extensions.addTo
import kotlinx.coroutines.Job

class PagingReadinessView(navigationView: NavigationView) : BaseView(navigationView, R.layout.compose_view) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val composeView = findViewById<ComposeView>(R.id.compose_view)
        handleDoNotDisturbError()
        // The three slices are packed into a Triple so that one listener rebuilds the screen when
        // any of them is delivered; the DND settings are null when pagingSettings is absent.
        Store.listen({ state ->
            Triple(
                state.readinessState,
                state.snackbarState,
                state.profileState.pagingSettings?.doNotDisturbSettings
            )
        }) { triple ->
            val (readinessState, snackbarState, dndSettings) = triple
            composeView.setContent {
                PagingTheme {
                    androidx.compose.material3.Scaffold(
                        topBar = {
                            TopAppBar(
                                title = { Text(text = stringResource(id = R.string.overview)) },
                                actions = {
                                    GlobalDNDIconDropDownMenu(dndSettings)
                                }
                            )
                        },
                        bottomBar = {
                            TabsLayout(
                                currentTab = TabType.PAGING_READINESS,
                                onTabSelected = { tab -> },
                                badgeCount = getPagingReadinessBadge(readinessState)
                            )
                        },
                        snackbarHost = { SnackbarHost(snackbarState) },
                        content = { contentPadding ->
                            TileList(readinessState, modifier = Modifier.padding(contentPadding))
                        }
                    )

                    // This check runs on every recomposition, so restartApp is called each time
                    // the screen composes while the status is DeviceActivated.
                    if (readinessState.activationStatus == DeviceActivationState.DeviceActivated) {
                        navigationView.restartApp()
                    }

                    // Loading and Failure use LaunchedEffect keyed on the status, so their toast
                    // shows once per new status value rather than on every recomposition.
                    when (readinessState.logoutStatus) {
                        is LogoutStatus.Loading -> LaunchedEffect(readinessState.logoutStatus) {
                            showToast(R.string.logging_out.getString(context))
                        }
                        is LogoutStatus.Dialog -> {
                            // The lambda given before the title dispatches ResetLogout, and the
                            // one given after the message dispatches LogoutClick.
                            ActionAlertDialog(
                                { Store.dispatch(ReadinessEpicAction.ResetLogout) },
                                stringResource(id = R.string.log_out),
                                stringResource(id = R.string.confirm_logout_message),
                                { Store.dispatch(ReadinessEpicAction.LogoutClick) },
                                stringResource(id = R.string.log_out)
                            )
                        }
                        is LogoutStatus.Failure -> LaunchedEffect(readinessState.logoutStatus) {
                            showToast(R.string.logout_failed.getString(context))
                        }
                        is LogoutStatus.Success -> {
                            navigationView.restartApp()
                        }
                        else -> {}
                    }
                }
            }
        }.addTo(compositeDisposable)

        // Each attach starts a new check and stores it in the companion field, replacing the job
        // that was there.
        testConnection = ConnectivityChecker.testConnection()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels whichever job the companion field holds at detach time.
        testConnection.cancel()
    }

    companion object {
        /**
         * The initializer starts a check as soon as the companion is first loaded, before any view
         * attaches.
         */
        var testConnection: Job = ConnectivityChecker.testConnection()
    }
}
