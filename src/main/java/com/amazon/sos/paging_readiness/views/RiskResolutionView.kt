/*
 * Renders the risk that the readiness state marks as currently viewed inside the layout's
 * ComposeView, and goes back to the device settings screen on back. The subscription starts on
 * attach, and the content is rebuilt from each readiness state the store emits.
 */
package com.amazon.sos.paging_readiness.views

import androidx.compose.ui.platform.ComposeView
import com.amazon.sos.R
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.reducers.Screen
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.redux.Store
import com.amazon.sos.ui.BaseView

class RiskResolutionView(navigationView: NavigationView) : BaseView(navigationView, R.layout.compose_view) {
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        Store.listen({ state -> state.readinessState }) { readinessState ->
            val currentlyViewedRisk = readinessState.currentlyViewedRisk
            findViewById<ComposeView>(R.id.compose_view).setContent {
                // The in-content back button calls onBackPressed, so it and system back dispatch
                // the same full-screen navigation.
                ResolutionViewHolder(
                    currentlyViewedRisk,
                    onBackButtonClick = {
                        onBackPressed()
                    }
                )
            }
        }
    }

    override fun onBackPressed() {
        Store.dispatch(NavigationAction.GoTo(Screen(DeviceSettingsView::class.java.name, isFullScreen = true)))
    }
}
