package com.amazon.sos.profile.views

import androidx.compose.ui.platform.ComposeView
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.redux.Store
import com.amazon.sos.ui.BaseView

/**
 * Visual mode selection screen, rendered from the profile state.
 */
class VisualModeSelection(
    navigationView: NavigationView,
) : BaseView(navigationView, R.layout.compose_view) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val view = findViewById<ComposeView>(R.id.compose_view)
        // The content is replaced on every profile state emission.
        Store
            .listen({
                it.profileState
            }, { profileState ->
                view.setContent {
                    PagingTheme {
                        VisualModeSelectionContent(profileState)
                    }
                }
            })
    }

    /**
     * Back pops this screen through the store instead of the default handling.
     */
    override fun onBackPressed() {
        Store.dispatch(NavigationAction.PopScreen)
    }
}
