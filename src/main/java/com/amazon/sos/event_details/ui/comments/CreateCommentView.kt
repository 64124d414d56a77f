package com.amazon.sos.event_details.ui.comments

import android.app.Activity
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.input.TextFieldValue
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.incidents.reducers.IncidentUiAction
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.redux.Store
import com.amazon.sos.services.ServiceLocator
import com.amazon.sos.ui.BaseView
import com.amazon.sos.util.extensions.addTo

/**
 * Compose screen for drafting a comment on the current incident. Leaving it, by back or because
 * the incident is gone, dispatches the incident id and typed text to the store.
 */
class CreateCommentView(navigationView: NavigationView) : BaseView(navigationView, R.layout.compose_view) {
    private var incidentId: String? = null
    private var inputStr: String? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val composeView = findViewById<ComposeView>(R.id.compose_view)

        // Move accessibility focus to the compose view shortly after attaching
        composeView.isFocusable = true
        composeView.postDelayed({
            composeView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }, 50)

        Store.listen(
            { CommentsListSelector(it.incidentState, it.snackbarState) },
            { state ->
                val incident = state.incidentState.byId[state.incidentState.currentTicketId]
                    ?: return@listen onBackPressed()

                composeView.setContent {
                    val input = remember {
                        // The stored draft only seeds the field. Later edits stay in this local
                        // state until the screen is left.
                        mutableStateOf(TextFieldValue(incident.commentState.createCommentInput ?: ""))
                    }

                    // Keep the latest values for onBackPressed
                    inputStr = input.value.text
                    incidentId = incident.id

                    PagingTheme {
                        CommentEditView(incident, state.snackbarState, input.value) { newValue ->
                            input.value = newValue
                        }
                    }
                }
            }
        ).addTo(compositeDisposable)
    }

    /**
     * incidentId and inputStr are still null if the content was never composed.
     */
    override fun onBackPressed() {
        hideKeyboard()
        Store.dispatch(
            IncidentUiAction.LeaveCreateCommentView(incidentId, inputStr)
        )
    }

    private fun hideKeyboard() {
        val imm = ServiceLocator.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }
}
