/*
 * Shows the pages whose ids are listed on the ticket currently selected in the store, newest
 * first. PageHistoryView's selector turns the incident's page ids into Page objects, and each
 * result re-renders PageHistoryList; back pops the screen. PageHistoryList converts the pages to
 * event list items and lays them out as cards between a fixed header and footer, with dividers
 * between cards.
 */
package com.amazon.sos.event_details.ui.page_history

import androidx.compose.ui.platform.ComposeView
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.redux.Store
import com.amazon.sos.ui.BaseView
import com.amazon.sos.util.extensions.addTo
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.amazon.sos.event_details.ui.utils.ErrorTile
import com.amazon.sos.events_list.ui.EventListItem
import com.amazon.sos.events_list.ui.EventListDivider
import com.amazon.sos.events_list.ui.PageCard
import com.amazon.sos.events_list.reducers.toEventListItem
import com.amazon.sos.incidents.reducers.IncidentUiState
import com.amazon.sos.pages.reducers.Page

class PageHistoryView(navigationView: NavigationView) : BaseView(navigationView, R.layout.compose_view) {
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val composeView = findViewById<ComposeView>(R.id.compose_view)

        Store.listen(
            { state ->
                val incident = state.incidentState.byId[state.incidentState.currentTicketId]
                val pageIds = incident?.pageIds

                // Ids with no entry in pagesState are dropped, and a missing incident or null
                // pageIds gives an empty list; for pageIds [a, b, c] with b unknown, the result is
                // [a, c].
                pageIds?.mapNotNull { state.pagesState.byId[it] } ?: listOf()
            },
            { pageHistoryList ->
                composeView.setContent {
                    PagingTheme {
                        PageHistoryList(pageHistoryList)
                    }
                }
            }
        ).addTo(compositeDisposable)
    }

    override fun onBackPressed() {
        // Back only pops this screen and writes no other state.
        Store.dispatch(NavigationAction.PopScreen)
    }
}

@Composable
fun PageHistoryList(
    pageList: List<Page>,
    title: String = ""
) {
    // The title parameter only feeds PageHistoryHeader; the header inside the list uses a fixed
    // title.
    Scaffold(
        topBar = { PageHistoryHeader(title) }
    ) { paddings ->
        val pageHistoryItemList = pageList.map { page -> page.toEventListItem(emptySet()) }

        // An empty list shows ErrorTile in addition to the LazyColumn, so the header and footer
        // still render below it.
        if (pageHistoryItemList.isEmpty()) {
            ErrorTile(IncidentUiState.MISC_TICKET_ERROR)
        }

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddings)
        ) {
            item {
                ContentviewHeaderV2(title = EventDetailsListUiState.PAGES_HISTORY_TITLE)
            }
            // Newest pages first; no divider after the last shown card
            itemsIndexed(pageHistoryItemList.asReversed(), key = { _, pageHistoryItem -> pageHistoryItem.id }) { index, it ->
                if (it is EventListItem.Page) {
                    // Item keys are page ids, which LazyColumn requires to be unique, so a page id
                    // repeated in pageIds is not allowed; items that are not EventListItem.Page
                    // draw no card but can still get a divider.
                    PageCard(pageListItem = it)
                }
                // index counts in reversed order, and lastIndex is the same for both orders: with
                // three items, dividers follow indexes 0 and 1 but not 2.
                if (index < pageHistoryItemList.lastIndex) {
                    EventListDivider()
                }
            }
            item {
                ContentviewFooterV2(footerText = EventDetailsListUiState.PAGES_HISTORY_FOOTER)
            }
        }
    }
}
