package com.amazon.sos.event_details.ui.page_history

import androidx.compose.ui.platform.ComposeView
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.redux.Store
import com.amazon.sos.ui.BaseView
import com.amazon.sos.util.extensions.addTo

class PageHistoryView(navigationView: NavigationView) : BaseView(navigationView, R.layout.compose_view) {
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val composeView = findViewById<ComposeView>(R.id.compose_view)

        Store.listen(
            { state ->
                val incident = state.incidentState.byId[state.incidentState.currentTicketId]
                val pageIds = incident?.pageIds

                // Ids with no entry in pagesState are dropped, not shown as blanks.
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

    /**
     * Back only pops the screen; nothing is saved.
     */
    override fun onBackPressed() {
        Store.dispatch(NavigationAction.PopScreen)
    }
}
