package com.amazon.sos.event_details.ui

import androidx.compose.ui.platform.ComposeView

import com.amazon.sos.R
import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.redux.Store
import com.amazon.sos.ui.BaseView
import com.amazon.sos.util.extensions.addTo

class EngagementListView(navigationView: NavigationView): BaseView(navigationView, R.layout.compose_view){
    override fun onAttachedToWindow(){
        super.onAttachedToWindow()
        // Looked up after super.onAttachedToWindow(); every emitted list replaces the whole
        // Compose content.
        val view = findViewById<ComposeView>(R.id.compose_view)
        // The list is null when no incident matches viewingEventId, and MainContent receives that
        // null. The subscription is tied to compositeDisposable.
        Store.listen(
            { state: AppState -> state.incidentState.byId[state.pagesState.viewingEventId]?.ticketEngagementList},
            {list ->
                view.setContent{
                    PagingTheme() {
                        MainContent(list)
                    }
                }
            }
        ).addTo(compositeDisposable)
    }
    override fun onBackPressed() {
            Store.dispatch(NavigationAction.PopScreen) }

}
