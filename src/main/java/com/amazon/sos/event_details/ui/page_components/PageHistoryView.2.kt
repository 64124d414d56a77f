package com.amazon.sos.event_details.ui.page_components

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
import com.amazon.sos.pages.reducers.Page

@Composable
fun PageHistoryList(pageList: List<Page>, page: String = "") {
    Scaffold(
        topBar = {}
    ) { innerPadding ->
        val timeline = mutableListOf<EventListItem>()
        for (p in pageList) {
            timeline.add(p.toEventListItem(emptySet()))
        }

        // An empty list shows the error tile above the list, which then holds only the two empty
        // items.
        if (timeline.isEmpty()) {
            ErrorTile(IncidentUiState.MISC_TICKET_ERROR)
        }
        // Keys are page ids, so ids must be unique within pageList; a duplicate key makes
        // LazyColumn throw.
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
                when (item) {
                    is EventListItem.Page -> item.PageCard(null, false)
                    is EventListItem.Reply -> {}
                }
                // Index i counts in newest-first order, so the last index is the oldest page and
                // no divider follows it.
                if (i < timeline.size - 1) {
                    EventListDivider()
                }
            }
            item {}
        }
    }

}
