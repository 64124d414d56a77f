/*
 * Shows a top bar and search results. The top bar is either the selection bar or a search field.
 * The body refilters the passed event list against the trimmed search text on every recomposition,
 * then chooses what to show in order: the hint to type more whenever the search state is anything
 * but Success, then a no-results message, then the matching events.
 */
package com.amazon.sos.events_list.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.outlined.Clear
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.compose.util.BackButton
import com.amazon.sos.events_list.reducers.SearchUiState

/**
 * Local search over the events already loaded: once the query is accepted (two characters or
 * more, SearchUiState.Success) the list keeps the events whose title, content, sender or id hold
 * it, ignoring case. While events are selected the selection bar replaces the search bar.
 */
@Composable
fun SearchScreen(
    onBackPress: () -> Unit,
    onSearchQueryChanged: (String) -> Unit,
    onRetry: () -> Unit,
    searchText: String,
    searchUiState: SearchUiState,
    eventListItems: List<EventListItem>,
    numEventsSelected: Int,
    areAllEventsSelected: Boolean,
) {
    Scaffold(topBar = {
        if (numEventsSelected > 0) {
            // Any selection, even one event, replaces the search field with the selection bar.
            EventsTopAppBarSelection(numEventsSelected, areAllEventsSelected)
        } else {
            // Clearing reuses onSearchQueryChanged with an empty string rather than a separate
            // callback.
            SearchToolbar(onSearchQueryChanged, { onSearchQueryChanged("") }, onBackPress, searchText)
        }
    }) { innerPadding ->
        val query = searchText.trim()
        // Every non-null field of an item is checked, and one hit is enough. contains with an
        // empty query is true, so an empty query keeps every item with a non-null field.
        val results = eventListItems.filter { item ->
            listOfNotNull(item.title, item.content, item.from, item.id).any { it.contains(query, ignoreCase = true) }
        }
        when {
            // The search state is checked before the results, so a query with matches still shows
            // only the hint until the state becomes Success.
            searchUiState != SearchUiState.Success -> Text(
                stringResource(R.string.type_more_than_2_characters_to_search),
                Modifier.padding(innerPadding).padding(16.dp)
            )
            results.isEmpty() -> NoSearchResultsBody(query, Modifier.padding(innerPadding))
            else -> EventList(results, Modifier.padding(innerPadding))
        }
    }
}

/**
 * A controlled single-line field in the app bar's title slot. The back button ends the search, and
 * each edit is reported through onValueChange.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchToolbar(
    onValueChange: (String) -> Unit,
    onClearTextClicked: () -> Unit,
    onCancelSearch: () -> Unit,
    searchText: String = "",
) {
    TopAppBar(
        navigationIcon = { BackButton(onCancelSearch) },
        title = {
            TextField(
                value = searchText,
                onValueChange = onValueChange,
                singleLine = true,
                placeholder = { Text(stringResource(R.string.search)) },
                leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                trailingIcon = {
                    IconButton(onClearTextClicked) {
                        // Only the clear icon carries a content description; the search icon has
                        // none.
                        Icon(Icons.Outlined.Clear, stringResource(R.string.clear_text))
                    }
                },
            )
        },
    )
}

@Composable
fun NoSearchResultsBody(searchQuery: String, modifier: Modifier = Modifier) {
    Column(
        modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The query is formatted into the no-results string, centred in the space the scaffold
        // leaves.
        Text(stringResource(R.string.no_search_results, searchQuery), textAlign = TextAlign.Center)
    }
}
