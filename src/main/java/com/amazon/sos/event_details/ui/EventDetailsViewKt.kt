/*
 * Shows a swipeable detail screen over the combined list of pages and incidents built from the
 * selector's state, opening at the event being viewed. The pager's current page picks the item for
 * the top-bar menu. Its target page picks which view action goes to the store, with incident views
 * delayed so quick swipes can drop them. A deep-linked id, when present, scrolls the pager to its
 * item, marks a matching incident as read and then resets deep linking.
 */
package com.amazon.sos.event_details.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable

import com.amazon.sos.R
import com.amazon.sos.event_details.ui.layouts.PageDetails
import com.amazon.sos.event_details.ui.layouts.IncidentDetails
import com.amazon.sos.event_details.ui.utils.EventDetailsDropdownMenu
import com.amazon.sos.event_details.ui.utils.FullScreenErrorText
import com.amazon.sos.page_details.disabledHorizontalPointerInputScroll
import com.amazon.sos.events_list.actions.EventsEpicAction
import com.amazon.sos.events_list.ui.EventListItem
import com.amazon.sos.events_list.ui.buildEventListItems
import com.amazon.sos.incidents.actions.IncidentEpicAction
import com.amazon.sos.incidents.reducers.IncidentUiAction
import com.amazon.sos.pages.actions.PagesUiAction
import com.amazon.sos.redux.Store
import com.amazon.sos.snackbar.SnackbarHost
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState

import java.util.UUID

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
@Composable
fun MainContent(eventsState: EventDetailsView.Selector) {

    // The list is rebuilt from state on every recomposition, so pager indexes refer to this call's
    // list.
    val eventListItems = buildEventListItems(eventsState.pagesState, eventsState.incidentState)
    // With no keys, remember computes the index once on first composition; it is -1 when no item
    // has the viewing id, and later id changes do not move it.
    val initialIdx =
        remember { eventListItems.indexOfFirst { it.id == eventsState.pagesState.viewingEventId } }

    // Keyed on the remembered index, so the error is dispatched at most once for this composition.
    LaunchedEffect(initialIdx) {
        if (initialIdx < 0) {
            // handle initial event id not found
            Store.dispatch(EventsEpicAction.ViewEventError())
        }
    }

    // A missing id (-1) falls back to the first page.
    val pagerState = rememberPagerState(initialPage = if (initialIdx > -1) initialIdx else 0)

    Scaffold(topBar = {
        TopAppBar(title = {}, navigationIcon = {}, actions = {
            var expanded by remember { mutableStateOf(false) }
            val item = eventListItems.getOrNull(pagerState.currentPage)
            item?.let { EventDetailsDropdownMenu(it, expanded, { expanded = it }) }
        })
    }, snackbarHost = { SnackbarHost(snackbarState = eventsState.snackbarState) }) { paddingValues ->

        var swipeAction: Job? = null
        // The effect restarts on each target-page change, and restarting cancels coroutines
        // launched in its scope.
        LaunchedEffect(pagerState.targetPage) {
            // An empty list or out-of-range page gives null, which takes the no-op branch.
            val item = eventListItems.getOrNull(pagerState.targetPage)

            swipeAction?.cancel()
            when (item) {
                is EventListItem.Incident -> swipeAction = launch {
                    // wait before dispatching so that a further swipe can cancel it
                    delay(500L)
                    // Only runs if no newer target page arrived within 500 ms; page items, by
                    // contrast, are dispatched at once.
                    Store.dispatch(IncidentEpicAction.ViewEvent(item))
                }
                is EventListItem.Page -> Store.dispatch(PagesUiAction.ViewEvent(item))
                else -> {
                    // noop
                }
            }
        }

        val deepLinkedEventId = eventsState.pagesState.deepLinkedEventId
        // Keyed on the id, so a null id does nothing and each new id is handled once.
        LaunchedEffect(deepLinkedEventId) {
            deepLinkedEventId?.let { deeplinkId ->
                val index = eventListItems.indexOfFirst { it.id.contains(deeplinkId) }
                // On no match, the error carries a tag and deep linking is reset before leaving,
                // so no scroll happens.
                if (index <= -1) {
                    // handle deeplink event id not found
                    Store.dispatch(EventsEpicAction.ViewEventError("DeepLinkingError"))
                    Store.dispatch(EventsEpicAction.ResetDeepLinking)
                    return@LaunchedEffect
                }
                // scrollToPage suspends until the pager has moved, which is why marking as read
                // comes after it.
                pagerState.scrollToPage(index)

                // mark incident as read only after scrolling to it
                if (eventsState.incidentState.byId[deeplinkId] != null) {
                    // The incident is looked up by the raw deep-link id, not by the matched item's
                    // id.
                    Store.dispatch(IncidentUiAction.MarkAsRead(deeplinkId))
                }
                Store.dispatch(EventsEpicAction.ResetDeepLinking)
            }
        }

        // Items with no entry at an index get a random key, so those pages never share a key.
        HorizontalPager(
            count = eventListItems.size,
            modifier = Modifier
                .fillMaxSize()
                .disabledHorizontalPointerInputScroll(false)
                .testTag("DetailsHorizontalPager"),
            state = pagerState,
            contentPadding = paddingValues,
            key = { eventListItems.getOrNull(it)?.id ?: UUID.randomUUID() },
        ) { index ->
            val item = eventListItems.getOrNull(index)
            // Each page builds its own scroll state, so vertical positions are kept per page.
            val modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())

            if (item == null) {
                // Shown for an index with no item.
                FullScreenErrorText(stringResource(R.string.error_invalid_event))
            } else {
                when (item) {
                    is EventListItem.Page -> PageDetails(item, modifier)
                    is EventListItem.Incident -> {
                        // The survey is null when the state holds none for this incident's id.
                        val survey =
                            eventsState.surveyState.byId[item.id]

                        IncidentDetails(
                            item,
                            eventsState.pagesState,
                            eventsState.incidentState,
                            modifier,
                            survey
                        )
                    }
                    else -> { /* noop */
                    }
                }
            }
        }
    }

}
