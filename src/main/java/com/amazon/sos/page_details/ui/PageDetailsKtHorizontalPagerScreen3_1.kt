/*
 * Draws one page of a horizontal pager of page details. The page at the pager's index becomes a
 * scrollable column of cards: a warning when the ticket can't be accessed, subject, incident
 * details, bridge call and check-in sections, delivery info and content. For a DetailedPage,
 * changes made in the incident card are written into the editedStatus and editedSeverity states
 * passed in by the caller. isEditing hides the check-in section and adds room at the bottom.
 * invoke passes the composer and change flags straight on to the page content lambda.
 */
package com.amazon.sos.page_details.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.amazon.sos.R
import com.amazon.sos.domain.PageUi
import com.amazon.sos.domain.PageUiTicketState
import com.google.accompanist.pager.PagerScope

import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

/**
 * Keeps the screen values that each page reads; editedStatus and editedSeverity are MutableStates
 * owned by the caller, so writes to them here are seen there too.
 */
internal class PageDetailsKtHorizontalPagerScreen3_1(
    private val pageUis: List<PageUi>,
    private val isEditing: Boolean,
    private val editedStatus: MutableState<String?>,
    private val editedSeverity: MutableState<String?>,
    private val userAlias: String,
    // Compose change flags of the enclosing screen
    dirty: Int
) : Lambda<Unit>(4), Function4<PagerScope, Int, Composer, Int, Unit> {

    // Content of one pager page: a scrollable column of the page's cards
    private val pageContent: @Composable (PagerScope, Int) -> Unit = { _: PagerScope, index: Int ->
        val pageUi = pageUis[index]
        val ticketStateAllowsCheckIn = pageUi.pageUiTicketState == PageUiTicketState.MISC_TICKET_ERROR ||
                    pageUi.pageUiTicketState == PageUiTicketState.CAN_ACCESS_TICKET
        Column(
            modifier =
            Modifier.padding(horizontal = 16.dp).fillMaxSize().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // spacedBy only puts gaps between children, so this zero-height first child gives a
            // 16dp gap above the first real card.
            Spacer(modifier = Modifier.height(0.dp))
            // Shown for every ticket state other than CAN_ACCESS_TICKET, MISC_TICKET_ERROR
            // included.
            AnimatedVisibility(visible = pageUi.pageUiTicketState != PageUiTicketState.CAN_ACCESS_TICKET) {
                CannotAccessTicketCard(pageUi)
            }
            // Blank or whitespace-only subjects fall back to the no_subject string; the !! runs
            // only after isNullOrBlank returned false.
            TitleContentCard(
                stringResource(R.string.subject),
                if (pageUi.subject.isNullOrBlank()) stringResource(R.string.no_subject) else pageUi.subject!!
            )
            // A BasePage gets a read-only incident card, and no card at all when incidentId is
            // null.
            if (pageUi is PageUi.BasePage) {
                pageUi.incidentId?.let { incidentId ->
                    IncidentCard(incidentId)
                }
            } else {
                if (pageUi is PageUi.DetailedPage) {
                    // The card shows displayIncidentId when it is set and otherwise the raw
                    // incidentId; the two callbacks store the user's picks in the shared edit
                    // states.
                    pageUi.incidentId?.let { incidentId ->
                        IncidentCard(
                            pageUi.displayIncidentId ?: incidentId,
                            pageUi.status,
                            pageUi.severity,
                            editedStatus.value,
                            editedSeverity.value,
                            { newStatus ->
                                editedStatus.value = newStatus
                            },
                            { newSeverity ->
                                editedSeverity.value = newSeverity
                            }
                        )
                    }
                    // Needs a non-empty displayCall and check-in enabled; for example displayCall
                    // "" or a null confCallDetails hides the bridge call.
                    val bridgeCallUi = !pageUi.confCallDetails?.displayCall.isNullOrEmpty() &&
                                pageUi.isCheckInEnabled
                    AnimatedVisibility(visible = bridgeCallUi) {
                        BridgeCallData(detailedPageUi = pageUi)
                    }
                    // Check-in shows only when it is enabled, the ticket state is
                    // CAN_ACCESS_TICKET or MISC_TICKET_ERROR, and no edit is in progress.
                    AnimatedVisibility(
                        visible = pageUi.isCheckInEnabled &&
                                    ticketStateAllowsCheckIn && !isEditing
                    ) {
                        CheckInData(
                            userAlias = userAlias,
                            detailedPageUi = pageUi
                        )
                    }
                }
            }
            DeliveryInfo(
                pageUi.readTime,
                pageUi.sentTime,
                pageUi.from,
                pageUi.to
            )
            // Content uses the same blank fallback as the subject, with the no_content string.
            TitleContentCard(
                stringResource(R.string.content),
                if (pageUi.content.isNullOrBlank()) stringResource(R.string.no_content) else pageUi.content!!
            )
            // Adds 100dp of extra scroll room at the bottom while editing.
            if (isEditing) {
                Spacer(modifier = Modifier.height(100.dp))
            }
            // Together with the 16dp spacedBy gap, this leaves 32dp below the content card.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }

    /**
     * Casts the composable lambda to the shape it has at run time, which takes the composer and
     * change flags as extra arguments, then passes all four arguments through unchanged.
     */
    override fun invoke(
        pagerScope: PagerScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // At runtime a composable lambda takes the composer and the change flags as extra arguments
        @Suppress("UNCHECKED_CAST")
        (pageContent as Function4<PagerScope, Int, Composer, Int, Unit>).invoke(pagerScope, index, composer, changed)
    }
}
