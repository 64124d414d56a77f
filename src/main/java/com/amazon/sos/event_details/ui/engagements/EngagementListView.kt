package com.amazon.sos.event_details.ui.engagements

import androidx.compose.ui.platform.ComposeView
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.redux.Store
import com.amazon.sos.ui.BaseView
import com.amazon.sos.util.extensions.addTo

class EngagementListView(
  navigationView: NavigationView
) : BaseView(
  navigationView,
  R.layout.compose_view
) {

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    val composeView = findViewById<ComposeView>(R.id.compose_view)

    Store.listen(
      {
        // Yields null when no event is being viewed or the id is missing from byId. MainContent
        // then receives null.
        it.incidentState.byId[it.pagesState.viewingEventId]?.ticketEngagementList
      },
      { engagementList ->
        composeView.setContent {
          PagingTheme {
            MainContent(engagementList = engagementList)
          }
        }
      }
    ).addTo(compositeDisposable)
  }

  override fun onBackPressed() {
    // super is not called. Back is handled only by dispatching PopScreen.
    Store.dispatch(NavigationAction.PopScreen)
  }
}
