/*
 * Hosts the event details screen as a Compose view inside the navigation stack. On attach it makes
 * the compose view focusable and announces focus for accessibility. It then listens to the global
 * Store, narrowing AppState into a Selector and setting MainContent again on each emission. The
 * subscription is added to compositeDisposable from BaseView, and a back press dispatches
 * PopScreen.
 */
package com.amazon.sos.event_details.ui

import android.view.accessibility.AccessibilityEvent
import androidx.compose.ui.platform.ComposeView
import com.amazon.sos.R
import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.incidents.reducers.IncidentState
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.pages.reducers.PagesState
import com.amazon.sos.redux.Store
import com.amazon.sos.snackbar.SnackbarState
import com.amazon.sos.survey.SurveyState
import com.amazon.sos.ui.BaseView
import com.amazon.sos.util.extensions.addTo

class EventDetailsView(navigationView: NavigationView) :
    BaseView(navigationView, R.layout.compose_view) {

    companion object {
        /**
         * Date format pattern in java.time style, exposed for other code to use.
         */
        const val DATE_PATTERN: String = "MMM d HH:mm z"

        const val REFRESH_DEBOUNCE: Long = 1500

        const val SWIPE_REFRESH_DELAY = 500L
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findViewById<ComposeView>(R.id.compose_view)
            .also {
                it.isFocusable = true
                // The focus event is posted 50 ms later instead of being sent inside
                // onAttachedToWindow, so it goes out after the attach call has returned.
                it.postDelayed({ it.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED) }, 50)
            }
            .also {
                Store.listen({ state: AppState ->
                    Selector(
                        pagesState = state.pagesState,
                        incidentState = state.incidentState,
                        snackbarState = state.snackbarState,
                        surveyState=state.surveyState
                    )
                }) { eventsState ->
                    it.setContent {
                        PagingTheme {
                            MainContent(
                                eventsState
                            )
                        }
                    }
                }.addTo(compositeDisposable)
            }
    }

    override fun onBackPressed() {
        Store.dispatch(NavigationAction.PopScreen)
    }

    /**
     * As a data class, two Selectors are equal when all four state slices are equal.
     */
    data class Selector(
        val pagesState: PagesState,
        val incidentState: IncidentState,
        val snackbarState: SnackbarState,
        val surveyState: SurveyState
    )
}
