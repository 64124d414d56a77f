/*
 * Shows the page history of the current incident as a list of page cards. When attached,
 * PageHistoryView subscribes to the Store: the selector looks up the current ticket's incident and
 * resolves its page ids to loaded pages. Each emitted list replaces the ComposeView content with
 * PageHistoryList, and the subscription is registered in compositeDisposable. A back press
 * dispatches a screen pop to the Store.
 */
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.amazon.sos.event_details.ui.utils.ErrorTile
import com.amazon.sos.events_list.reducers.toEventListItem
import com.amazon.sos.events_list.ui.EventListDivider
import com.amazon.sos.events_list.ui.EventListItem
import com.amazon.sos.events_list.ui.PageCard
import com.amazon.sos.incidents.reducers.IncidentUiState

public class PageHistoryView(navigationView: NavigationView) :
        BaseView(navigationView, R.layout.compose_view) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val composeView: ComposeView = findViewById(R.id.compose_view);
        // Pages of the current incident, skipping ids that have no loaded page
        Store.listen({state: AppState ->
            val incident = state.incidentState.byId[state.incidentState.currentTicketId]
            // If there is no current incident, or it has no pageIds, the selector yields an empty
            // list, which PageHistoryList renders as the error tile.
            incident?.pageIds?.mapNotNull { pageId ->
                state.pagesState.byId[pageId]
            } ?: listOf<Page>()}, {
            // Each emission resets the whole composition with the new list rather than updating
            // state inside it.
            composeView.setContent {
                PagingTheme {
                    PageHistoryList(it)
                }
            }
        }).addTo(compositeDisposable)
    }

    override fun onBackPressed() {
        Store.dispatch(NavigationAction.PopScreen)
    }


}

@Composable
fun PageHistoryList(pageList: List<Page>, page: String = "") {
    Scaffold(
        topBar = {}
    ) { innerPadding ->
        val timeline = mutableListOf<EventListItem>()
        for (p in pageList) {
            timeline.add(p.toEventListItem(emptySet()))
        }

        // An empty list still emits the LazyColumn below, so the error tile is drawn alongside an
        // empty list, not instead of it.
        if (timeline.isEmpty()) {
            ErrorTile(IncidentUiState.MISC_TICKET_ERROR)
        }
        // LazyColumn requires unique keys, and keys here are item ids, so pageList must not
        // contain two pages that map to the same id.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            item {}

            // Newest pages first
            items(
                count = timeline.size,
                key = { i -> timeline.reversed()[i].id },
                contentType = { _ -> null }
            ) { i ->
                val item = timeline.reversed()[i]
                // i indexes the reversed timeline, so with three pages i = 0 draws the last page
                // of pageList and i = 2 the first; Incident entries draw nothing.
                when (item) {
                    is EventListItem.Page -> PageCard(item, enabled = false)
                    is EventListItem.Incident -> {}
                }
                // This skips the divider after the final row, so with three pages dividers follow
                // only i = 0 and i = 1.
                if (i < timeline.size - 1) {
                    EventListDivider()
                }
            }
            item {}
        }
    }

}
