/*
 * Hosts the Compose screen for sending a new engagement or forwarding one, inside a view built
 * with the compose_view layout. When the view is attached, it listens to the Store and maps each
 * state into an EventsViewSelector. On each emission it toasts a success or failure result, picks
 * CREATE or FORWARD from the send-page UI state, then replaces the ComposeView's content with a
 * scaffold whose title and form follow that type. The system back and the toolbar back button both
 * hide the keyboard and dispatch a reset and a pop, in opposite orders. PingWarning is a
 * standalone row pairing a ping image with text.
 */
package com.amazon.sos.send_page.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.remember
import androidx.compose.ui.composed
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import com.amazon.sos.compose.util.BackButton
import com.amazon.sos.compose.util.SelectionContainer
import com.amazon.sos.events_list.ui.EventsViewSelector
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.redux.Store
import com.amazon.sos.send_page.actions.SendPageEpicAction
import com.amazon.sos.send_page.reducers.EventEngagementForm
import com.amazon.sos.send_page.reducers.SendPageUiState
import com.amazon.sos.send_page.reducers.generateEventEngagementForm
import com.amazon.sos.type.EngagementType
import com.amazon.sos.ui.BaseView
import com.amazon.sos.util.extensions.addTo

/**
 * Renders the send-page form in both light and dark themes with sample data.
 */
@PreviewLightDark
@Composable
fun SendPageViewPreview() {
    // Sample form with only an incident and a subject, and empty target and contact lists.
    PagingTheme {
       EngagePageForm(
            sendPageForm = EventEngagementForm(
                incident = "Test incident summary",
                subject = "john.doe@example.com",
            ),
            engageTargets = emptyList(),
            listContacts = emptyList(),
        )
    }
}

@Composable
fun PingWarning(text: String, modifier: Modifier = Modifier) {
    // Merging descendants makes accessibility services read the row as one element, so the text is
    // announced once with no separate image node.
    Row(
        modifier.semantics(mergeDescendants = true) { },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image is decorative: clearAndSetSemantics removes it from the semantics tree, in
        // line with the empty description. Padding comes after requiredSize, so it sits inside the
        // fixed 60 dp box and leaves the painter 48 dp of width (60 minus 12) and the full 60 dp
        // of height.
        Image(
            painter = painterResource(R.drawable.ping_still),
            contentDescription = "",
            modifier = Modifier
                .requiredSize(60.dp)
                .clearAndSetSemantics { }
                .padding(start = 12.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
        )
        Text(
            text = text,
            modifier = Modifier.padding(start = 12.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
            style = MaterialTheme.typography.bodyMedium,
            color = colorResource(R.color.mainText)
        )
    }
}

class SendPageView(navigationView: NavigationView) :
    BaseView(navigationView, R.layout.compose_view) {
    companion object {
        const val SEARCH_DELAY = 1000L

        const val TYPING_SEARCH_DELAY = 750L

        // Allows lowercase letters, digits, dashes and underscores
        const val VALID_SEARCH_PATTERN = """^[a-z0-9_\-]*${'$'}"""

        /**
         * Only CREATE and FORWARD have entries, and those are the only values the Store listener
         * ever assigns to formType, so the forced lookup for the title always finds a value.
         */
        val SendPageTitleId: Map<EngagementType, Int> = mutableMapOf(
            EngagementType.CREATE to R.string.send_page,
            EngagementType.FORWARD to R.string.engage_contacts
        )
    }

    @Composable
    fun SendPageScreen(
        modifier: Modifier,
        eventsViewSelector: EventsViewSelector,
        sendPageFormType: EngagementType
    ) {
        // this is the main column view of the page
        val engagePageForm = generateEventEngagementForm(
            eventsViewSelector, sendPageFormType
        )
        // The incident is looked up by the id of the event being viewed; when byId has no entry
        // for it, the form gets no engage targets instead of failing.
        val targetIncidentId = eventsViewSelector.pagesState.viewingEventId
        val targetIncident = eventsViewSelector.incidentState.byId[targetIncidentId]
        val engageTargets = targetIncident?.engageTargets ?: emptyList()
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SelectionContainer {
                EngagePageForm(
                    engagePageForm,
                    engageTargets,
                    eventsViewSelector.pagesState.contactList,
                    eventsViewSelector.pagesState.searchContactsState
                )
            }
        }
    }

    private fun hideKeyboard() {
        // Asks the input method service to close any soft keyboard tied to this view's window
        // token; flag 0 adds no extra hide conditions.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            windowToken,
            0
        )
    }

    override fun onBackPressed() {
        // Hide keyboard if present
        hideKeyboard()
        // Clears the send-engagement state before the screen is popped.
        Store.dispatch(SendPageEpicAction.ResetSendEngagement)
        Store.dispatch(NavigationAction.PopScreen)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Found once per attach; each Store emission below calls setContent on it again,
        // rebuilding the whole screen from the new state.
        val composeView = this.findViewById<ComposeView>(R.id.compose_view)
        // The first lambda selects the slices of app state the screen needs, and the second reacts
        // to each selection; the returned subscription is added to compositeDisposable.
        Store.listen({
            EventsViewSelector(it.pagesState, it.incidentState, it.snackbarState, it.readinessState)
        }, { viewState ->
            var formType = EngagementType.CREATE
            when (viewState.pagesState.sendPageUiState) {
                is SendPageUiState.Success -> {
                    Toast.makeText(
                        context,
                        context.getString(R.string.engagement_success),
                        Toast.LENGTH_LONG
                    ).show()
                }
                is SendPageUiState.Failure -> {
                    Toast.makeText(
                        context,
                        viewState.pagesState.sendPageUiState.throwable.localizedMessage,
                        Toast.LENGTH_LONG
                    ).show()
                }
                is SendPageUiState.Forwarding -> {
                    formType = EngagementType.FORWARD
                }
                else -> {}
            }
            composeView.setContent {
                PagingTheme {
                    Scaffold(
                        topBar = {
                            TopAppBar(
                                title =
                                    {
                                        Text(
                                            text = stringResource(SendPageTitleId[formType]!!),
                                            style = MaterialTheme.typography.headlineSmall,
                                        )
                                    },
                                // Clickable without ripple
                                modifier = Modifier.composed {
                                    // composed is needed because the modifier calls remember for
                                    // its interaction source; a null indication drops the ripple,
                                    // so tapping the bar only hides the keyboard.
                                    clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null,
                                        onClick = {
                                            hideKeyboard()
                                        },
                                    )
                                },
                                navigationIcon = {
                                    BackButton({
                                        // Hide keyboard if present
                                        hideKeyboard()
                                        // Unlike onBackPressed, this handler pops the screen
                                        // before it dispatches the reset.
                                        Store.dispatch(NavigationAction.PopScreen)
                                        Store.dispatch(SendPageEpicAction.ResetSendEngagement)
                                    })
                                },
                            )
                        },
                        content = { padding ->
                            SendPageScreen(
                                Modifier.padding(padding),
                                viewState,
                                formType
                            )
                        },
                    )
                }
            }
        }).addTo(compositeDisposable)
    }
}
