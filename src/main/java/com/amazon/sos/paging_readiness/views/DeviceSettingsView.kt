package com.amazon.sos.paging_readiness.views

import androidx.compose.ui.platform.ComposeView
import com.amazon.sos.R
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.reducers.Screen
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.redux.Store
import com.amazon.sos.ui.BaseView

class DeviceSettingsView(navigationView: NavigationView) : BaseView(navigationView, R.layout.compose_view) {
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Every change to deviceRisks replaces the whole content. Only the map's values are
        // listed, and the back callback uses the same path as system back.
        Store.listen({ state -> state.readinessState.deviceRisks }) { risks ->
            findViewById<ComposeView>(R.id.compose_view).apply {
                setContent {
                    RecommendationsViewHolder(
                        risks = risks.values.toList(),
                    ) {
                        onBackPressed()
                    }
                }
            }
        }

    }

    override fun onBackPressed() {
        // Back always returns to PagingReadinessView, named by its class name.
        Store.dispatch(NavigationAction.GoTo(Screen(PagingReadinessView::class.java.name, false)))
    }
}
