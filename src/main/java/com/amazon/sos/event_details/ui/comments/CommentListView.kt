package com.amazon.sos.event_details.ui.comments

import android.view.accessibility.AccessibilityEvent
import androidx.compose.ui.platform.ComposeView
import com.amazon.sos.R
import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.redux.Store
import com.amazon.sos.ui.BaseView
import com.amazon.sos.util.extensions.addTo

class CommentListView(navigationView: NavigationView):
BaseView(navigationView, R.layout.compose_view) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findViewById<ComposeView>(R.id.compose_view)
            .also {
                it.isFocusable = true
                // This is the same delayed focus announcement as the event details screen, sent
                // after attach.
                it.postDelayed({ it.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED) }, 50)
            }
            .also {
                // Only incident and snackbar state are selected, the two inputs MainComments
                // takes.
                Store.listen({ state: AppState ->
                    CommentsListSelector(
                        incidentState = state.incidentState,
                        snackbarState = state.snackbarState
                    )
                }) { state ->
                    it.setContent {
                        PagingTheme {
                            MainComments(
                                incidentState = state.incidentState,
                                snackbarState = state.snackbarState
                            )
                        }
                    }
                }.addTo(compositeDisposable)
            }
    }

    /**
     * Back goes through the store, so the navigation state, not this view, decides which screen
     * comes next.
     */
    override fun onBackPressed() {
        Store.dispatch(NavigationAction.PopScreen)
    }
}
