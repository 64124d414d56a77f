/*
 * Hosts the stage list screen as Compose content inside a view inflated from the compose_view
 * layout. On attach it subscribes to the global Store for the profile and snackbar state, and it
 * redraws the content each time that pair changes. A back press dispatches a pop of the current
 * screen.
 */
package com.amazon.sos.profile.views.alarm

import androidx.compose.ui.platform.ComposeView

import com.amazon.sos.R
import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.profile.reducers.ProfileState
import com.amazon.sos.redux.Store
import com.amazon.sos.snackbar.SnackbarState
import com.amazon.sos.ui.BaseView

class StageList(
    navigationView: NavigationView
) : BaseView(navigationView, R.layout.compose_view) {

    /**
     * As a data class it compares by value, so the store's distinctUntilChanged skips a redraw
     * when both the profile and the snackbar state equal the previous ones.
     */
    data class Selector(
        val profileState: ProfileState,
        val snackbarState: SnackbarState
    )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val composeView: ComposeView = this.findViewById(R.id.compose_view)

        /**
         * The returned Disposable is not kept here, but the store's listener container also holds
         * it, so Store.stopListeners ends this subscription.
         */
        Store.listen({ appState: AppState ->
            Selector(
                profileState = appState.profileState,
                snackbarState = appState.snackbarState
            )
        }) { state ->
            composeView.setContent {
                PagingTheme {
                    StageListContent(
                        profileState = state.profileState,
                        snackbarState = state.snackbarState
                    )
                }
            }
        }
    }

    override fun onBackPressed() {
        Store.dispatch(NavigationAction.PopScreen)
    }
}
