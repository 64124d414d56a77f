/*
 * Hosts the privacy notice composable in the shared compose_view layout once the view is attached.
 * Both the system back press and the composable's own back button dispatch
 * NavigationAction.PopScreen to leave the screen.
 */
package com.amazon.sos.profile.views

import androidx.compose.ui.platform.ComposeView
import com.amazon.sos.R
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.redux.Store
import com.amazon.sos.ui.BaseView

class PrivacyNotice(
    navigationView: NavigationView,
) : BaseView(
    navigationView = navigationView,
    layoutResId = R.layout.compose_view,
) {
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        findViewById<ComposeView>(R.id.compose_view).setContent {
            MainContent()
        }
    }

    override fun onBackPressed() {
        Store.dispatch(NavigationAction.PopScreen)
    }
}
