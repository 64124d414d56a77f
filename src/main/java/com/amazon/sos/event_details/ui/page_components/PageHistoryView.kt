package com.amazon.sos.event_details.ui.page_components

import androidx.compose.ui.platform.ComposeView
import com.amazon.sos.R
import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.pages.reducers.Page
import com.amazon.sos.redux.Store
import com.amazon.sos.ui.BaseView
import com.amazon.sos.util.extensions.addTo

public class PageHistoryView(navigationView: NavigationView) :
        BaseView(navigationView, R.layout.compose_view) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Relies on the compose_view layout holding a view with this id.
        val composeView: ComposeView = findViewById(R.id.compose_view);
        // Pages of the current incident, skipping ids that have no loaded page
        Store.listen({state: AppState ->
            val incident = state.incidentState.byId[state.incidentState.currentTicketId]
            // A missing incident or one with no page ids yields an empty list, so the history
            // shows nothing instead of failing.
            incident?.pageIds?.mapNotNull { pageId ->
                state.pagesState.byId[pageId]
            } ?: listOf<Page>()}, {
            // Each emitted list replaces the whole composed content.
            composeView.setContent {
                PagingTheme {
                    PageHistoryList(it)
                }
            }
        }).addTo(compositeDisposable)
    }

    /**
     * Navigation goes through the store, which pops this screen.
     */
    override fun onBackPressed() {
        Store.dispatch(NavigationAction.PopScreen)
    }


}
