package com.amazon.sos.page_details.ui

import androidx.compose.ui.platform.ComposeView
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.domain.PageUi
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.redux.Store
import com.amazon.sos.ui.BaseView
import com.amazon.sos.util.extensions.addTo

class EngagementListView(navigationView: NavigationView) : BaseView(navigationView, R.layout.compose_view) {
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val composeView = findViewById<ComposeView>(R.id.compose_view)

        // Re-renders when the currently viewed page changes. The subscription is added to
        // compositeDisposable, which then governs its lifetime.
        Store.listen({ it.pagesState.currentlyViewedPageUi }, { pageUi ->
            pageUi?.let {
                // A null or non-detailed page skips setContent, so the last rendered content stays
                // on screen.
                if (it is PageUi.DetailedPage) {
                    composeView.setContent {
                        PagingTheme {
                            MainContent(it)
                        }
                    }
                }
            }
        }).addTo(compositeDisposable)
    }

    override fun onBackPressed() {
        Store.dispatch(NavigationAction.PopScreen)
    }
}
