/*
 * Compose pieces for the incident details screen: a card that slides up with pending status and
 * severity edits, a tile that turns ticket error states into messages, and a pager indicator. The
 * pending edits belong to the caller and only reach this code as parameters. Cancel, Save and the
 * accessibility dismiss action all clear them through the two callbacks, and clearing both hides
 * the card. Save first sends the edits to the global Store through a debouncer and then clears
 * them.
 */
package com.amazon.sos.event_details.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.typog
import com.amazon.sos.compose.util.AttentionTile
import com.amazon.sos.incidents.reducers.IncidentUiAction
import com.amazon.sos.incidents.reducers.IncidentUiState
import com.amazon.sos.incidents.reducers.IncidentUiState.APP_ROLE_NOT_ONBOARDED_ERROR
import com.amazon.sos.incidents.reducers.IncidentUiState.CAN_ACCESS_TICKET
import com.amazon.sos.incidents.reducers.IncidentUiState.MALFORMED_TICKET
import com.amazon.sos.incidents.reducers.IncidentUiState.MISC_TICKET_ERROR
import com.amazon.sos.incidents.reducers.IncidentUiState.UNAUTHORIZED_TICKET
import com.amazon.sos.paging_readiness.util.ComposeDebouncer
import com.amazon.sos.paging_readiness.util.get
import com.amazon.sos.redux.Store
import com.google.accompanist.pager.PagerState

/**
 * The card is shown while either edit is non-null and hidden once both are null, so callers close
 * it by passing null for both.
 */
@Composable
fun IncidentEditCard(
    incidentId: String,
    editedStatus: String?,
    editedSeverity: String?,
    onEditStatus: (String?) -> Unit,
    onEditSeverity: (String?) -> Unit
) {
    // Taken once here and handed to the content so every Save press goes through the same
    // debouncer instance.
    val composeDebouncer = ComposeDebouncer.get()

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {
        // The weighted spacer fills the free height of the column and pushes the card to its
        // bottom edge.
        Spacer(Modifier.weight(1f))
        // The lambdas return the full height as the offset, so the card enters from below and
        // leaves downward.
        AnimatedVisibility(
                visible = (editedStatus != null || editedSeverity != null),
                enter = slideInVertically { it },
                exit = slideOutVertically { it }
        ) {
            Card(
                modifier = Modifier
                    .clip(
                        RoundedCornerShape(
                            topStart = 16.dp,
                            topEnd = 16.dp,
                            bottomStart = 0.dp,
                            bottomEnd = 0.dp)
                    )
                    .padding(horizontal = 16.dp)
                    .semantics(mergeDescendants = false) {
                        // Polite means accessibility services announce changes to the card without
                        // cutting off current speech.
                        liveRegion = LiveRegionMode.Polite
                        // The dismiss action clears both edits, which hides the card, and returns
                        // true to report that it was handled.
                        dismiss {
                            onEditStatus(null)
                            onEditSeverity(null)
                            true
                        }
                    },
                elevation = 5.dp
            ) {
                IncidentEditCardContent(
                    onEditStatus = onEditStatus,
                    onEditSeverity = onEditSeverity,
                    composeDebouncer = composeDebouncer,
                    incidentId = incidentId,
                    editedStatus = editedStatus,
                    editedSeverity = editedSeverity
                )
            }
        }
    }
}

/**
 * The pending edit with Cancel, which clears both edits, and Save, which sends them (debounced)
 * and then clears them.
 */
@Composable
private fun IncidentEditCardContent(
    onEditStatus: (String?) -> Unit,
    onEditSeverity: (String?) -> Unit,
    composeDebouncer: ComposeDebouncer,
    incidentId: String,
    editedStatus: String?,
    editedSeverity: String?
) {
    Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // Only non-null edits are joined, e.g. status "A" with no severity shows "A" and both show
        // "A, B"; the weight pushes the buttons to the right.
        Text(listOfNotNull(editedStatus, editedSeverity).joinToString(", "), Modifier.weight(1f), style = typog.body2)
        TextButton(onClick = { onEditStatus(null); onEditSeverity(null) }) { Text(stringResource(R.string.cancel)) }
        TextButton(onClick = {
            composeDebouncer.processEvent {
                // Edits are always sent with isPrivate = false.
                Store.dispatch(IncidentUiAction.EditTicket(incidentId, editedStatus, editedSeverity, isPrivate = false))
                // Clearing runs after the dispatch, so the card stays visible until the edit has
                // been sent.
                onEditStatus(null)
                onEditSeverity(null)
            }
        }) { Text(stringResource(R.string.save)) }
    }
}

@Composable
fun ErrorTile(state: IncidentUiState) {
    // The when has no else branch, so it must list every state and any new state needs its own
    // branch here.
    val errorMessage = when (state) {
        MISC_TICKET_ERROR -> stringResource(R.string.miscellaneous_error)
        UNAUTHORIZED_TICKET -> stringResource(R.string.retrieving_unauthorized_ticket_failure)
        MALFORMED_TICKET -> stringResource(R.string.malformed_ticket_failure)
        APP_ROLE_NOT_ONBOARDED_ERROR -> stringResource(R.string.app_role_not_onboarded_ticket_failure)
        IncidentUiState.NETWORK_ERROR -> stringResource(R.string.unable_to_load_ticket_network)
        // NOT_FOUND and CAN_ACCESS_TICKET give null, so no tile is drawn for them.
        IncidentUiState.NOT_FOUND -> null
        CAN_ACCESS_TICKET -> null
    }

    if (errorMessage != null) {
        AttentionTile(errorMessage)
    }
}

@Composable
internal fun PageIndicator(pagerState: PagerState) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // As in the edit card, the spacer pins the indicator card to the bottom of the column.
        Spacer(Modifier.weight(1f))
        Card(
            modifier = Modifier.padding(bottom = 4.dp),
            shape = MaterialTheme.shapes.small,
            elevation = 5.dp
        ) {
            // The first argument counts down: with 5 pages, page 0 gives 5 and the last page (4)
            // gives 1, always with 5 as the total.
            Text(
                modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 8.dp, bottom = 4.dp),
                text = stringResource(
                    R.string.page_count,
                    pagerState.pageCount - pagerState.currentPage, pagerState.pageCount
                ),
                style = typog.body2)
        }
    }
}
