/*
 * Shows the events search screen as Compose content inside a classic view, driven by the global
 * Store. When attached, the view announces itself to accessibility services and then subscribes to
 * the Store. Each emitted selection of pages, incident and snackbar state replaces the composition
 * with a fresh SearchScreen and a snackbar host. User input goes back to the Store as dispatches:
 * query edits become OnSearchQueryChanged, and a back press exits search and pops the screen. The
 * subscription is added to compositeDisposable, so it lives as long as that container keeps it.
 */
package com.amazon.sos.events_list.ui

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.events_list.reducers.selectAllEventsAreSelected
import com.amazon.sos.events_list.reducers.selectNumEventsSelected
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.pages.actions.PagesUiAction
import com.amazon.sos.redux.Store
import com.amazon.sos.services.ServiceLocator
import com.amazon.sos.snackbar.SnackbarHost
import com.amazon.sos.ui.BaseView
import com.amazon.sos.util.TimeUtil
import com.amazon.sos.util.extensions.addTo

class SearchView(
    navigationView: NavigationView
) : BaseView(navigationView, R.layout.compose_view) {

    val timeUtil: TimeUtil = ServiceLocator.timeUtil

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val composeView = findViewById<ComposeView>(R.id.compose_view)
        // Makes the view focusable before the delayed TYPE_VIEW_FOCUSED event below is sent from
        // it.
        composeView.isFocusable = true
        // Announce the screen to accessibility services shortly after it is attached
        composeView.postDelayed(
            {
                composeView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }, 50
        )

        // The selector builds an EventsViewSelector from four state slices, but the listener
        // destructures only the first three, so readinessState never reaches the UI.
        Store.listen({ state ->
            EventsViewSelector(
                pagesState = state.pagesState,
                incidentState = state.incidentState,
                snackbarState = state.snackbarState,
                readinessState = state.readinessState
            )
        }) { (pagesState, incidentState, snackbarState) ->

            composeView.setContent {
                PagingTheme {
                    // A null query is shown as an empty field instead of failing.
                    val searchText = pagesState.searchText ?: ""
                    val searchUiState = pagesState.searchUiState
                    // The list items, the selected count and the all-selected flag are all derived
                    // again from the same pages and incident snapshot on every emission, so they
                    // stay consistent with each other.
                    val eventListItems =
                        buildEventListItems(pagesState, incidentState)
                    val numEventsSelected =
                        selectNumEventsSelected(pagesState, incidentState)
                    val areAllEventsSelected =
                        selectAllEventsAreSelected(pagesState, incidentState)

                    // remember keyed on this view keeps the same back-press lambda while the view
                    // is unchanged.
                    SearchScreen(
                        onBackPress = remember(this) {
                            { this.onBackPressed() }
                        },
                        onSearchQueryChanged = { query ->
                            Store.dispatch(
                                PagesUiAction.OnSearchQueryChanged(
                                    query
                                )
                            )
                        },
                        onRetry = { /* no-op */ },
                        searchText = searchText,
                        searchUiState = searchUiState,
                        eventListItems = eventListItems,
                        numEventsSelected = numEventsSelected,
                        areAllEventsSelected = areAllEventsSelected
                    )

                    // A full-size column arranged to the bottom places the snackbar at the bottom
                    // centre, emitted after the search screen.
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        SnackbarHost(snackbarState = snackbarState)
                    }
                }
            }
        }.addTo(compositeDisposable)
    }

    /**
     * The keyboard is hidden using this view's window token, so it is done before PopScreen is
     * dispatched.
     */
    override fun onBackPressed() {
        Store.dispatch(PagesUiAction.ExitSearch)
        hideKeyboard()
        Store.dispatch(NavigationAction.PopScreen)
    }

    /**
     * Flags of 0 ask for the keyboard to be hidden with no extra conditions.
     */
    private fun hideKeyboard() {
        (ServiceLocator.context.getSystemService(Context.INPUT_METHOD_SERVICE) as
                InputMethodManager
                ).hideSoftInputFromWindow(this.windowToken, 0)
    }
}
