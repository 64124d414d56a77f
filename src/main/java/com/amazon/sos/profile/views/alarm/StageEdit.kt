package com.amazon.sos.profile.views.alarm

import androidx.compose.ui.platform.ComposeView
import com.amazon.sos.R
import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.profile.actions.StageListUiAction
import com.amazon.sos.profile.reducers.ProfileState
import com.amazon.sos.redux.Store
import com.amazon.sos.snackbar.SnackbarState
import com.amazon.sos.ui.BaseView

class StageEdit(
    navigationView: NavigationView
) : BaseView(
    navigationView,
    R.layout.compose_view
) {
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val view = findViewById<ComposeView>(R.id.compose_view)

        // Each emitted selection replaces the whole Compose content, so the screen renders from
        // the latest profile and snackbar state.
        Store.listen(
            { appState: AppState ->
                Selector(appState.profileState, appState.snackbarState)
            }
        ) { selector ->
            view.setContent {
                PagingTheme {
                    StageEditContent(
                        profileState = selector.profileState,
                        snackbarState = selector.snackbarState
                    )
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back is sent to the store as ExitStageEdit rather than handled by this view.
        Store.dispatch(StageListUiAction.ExitStageEdit)
    }

    /**
     * A data class, so selections holding equal states compare equal.
     */
    data class Selector(
        val profileState: ProfileState,
        val snackbarState: SnackbarState
    )
}
