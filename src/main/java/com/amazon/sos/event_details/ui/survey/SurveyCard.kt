/*
 * Renders a dismissible feedback card for one incident. Its body depends on which TicketSurvey
 * step the caller passes in, and it reports each interaction twice: as an emitted SurveyResponse,
 * and as a SurveyAction given to the caller's callback. SurveyCard resolves the header, holds a
 * focus requester and gets a debouncer, which it hands to the two question composables so that
 * every tap goes through debouncer.processEvent. The caller moves the flow forward. Answering "no"
 * asks for WhyWasThisNotRequired, while answering "yes" or picking a reason asks for ThankYou, and
 * ThankYou dismisses itself after a delay. The card changes step only when the caller recomposes
 * it with a new survey value.
 */
package com.amazon.sos.event_details.ui.survey

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.event_details.ui.page_components.SectionTitleRow
import com.amazon.sos.event_details.ui.utils.CardSection
import com.amazon.sos.paging_readiness.util.ComposeDebouncer
import com.amazon.sos.paging_readiness.util.get
import com.amazon.sos.survey.SurveyAction
import com.amazon.sos.survey.SurveyResponse
import com.amazon.sos.survey.SurveyResponse.Action
import com.amazon.sos.survey.TicketSurvey
import com.amazon.sos.survey.emit

import kotlinx.coroutines.delay

/**
 * The same window is passed to every debouncer.processEvent call in this file: the close button,
 * both answer buttons and the radio rows.
 */
private const val DEBOUNCE_DELAY_MILLIS = 500L
/**
 * How long the ThankYou step stays on screen before the card asks the caller to dismiss it.
 */
private const val DISAPPEAR_DELAY_MILLIS = 3000L

/**
 * Displays a survey card for ticket-related feedback.
**/
@Composable
fun SurveyCard(
    incidentId: String,
    pageId: String?,
    survey: TicketSurvey?,
    modifier: Modifier = Modifier,
    onSurveyAction: (SurveyAction) -> Unit,
) {
    // It is remembered so the same requester survives recomposition. Only one survey branch is
    // composed at a time, so it is attached to at most one header Text.
    val focusRequester = remember { FocusRequester() }
    // The header is resolved once here and reused as the question in every SurveyResponse. A null
    // survey or a null header gives an empty string, so a dismiss from that state reports an empty
    // question.
    val header = survey?.header?.let { stringResource(it) } ?: ""
    // Obtained once per card and passed down to the content composables, so all taps in the card
    // share one debouncer instance.
    val debouncer = ComposeDebouncer.get()

    // animateContentSize smooths the height change when the step swaps content, for example from
    // the two-button row to the four radio rows.
    CardSection(modifier = modifier.animateContentSize()) {
        Column {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) gives the title all the remaining width, which keeps the close button
                // at the end of the row.
                SectionTitleRow(
                    title = stringResource(id = R.string.paging_survey),
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 16.dp, top = 16.dp),
                )

                // The close button is shown in every step, including a null survey, and it logs a
                // dismiss event with no response.
                IconButton(
                    onClick = {
                        debouncer.processEvent(DEBOUNCE_DELAY_MILLIS) {
                            SurveyResponse(
                                pageId = pageId,
                                incidentId = incidentId,
                                timestamp = System.currentTimeMillis(),
                                action = Action.dismiss,
                                question = header,
                                response = null,
                            ).emit()
                            // The dismiss event is emitted before the caller is told, so it is
                            // recorded even if the caller removes the card at once.
                            onSurveyAction(SurveyAction.OnDismiss(incidentId))
                        }
                    },
                ) {
                    Icon(
                        Icons.Filled.Close,
                        contentDescription = stringResource(id = R.string.close),
                    )
                }
            }

            Column(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each non-null branch attaches the focus requester to its header. Only the
                // follow-up and ThankYou branches request focus; the first question does not.
                when (survey) {
                    is TicketSurvey.WasYourAttentionRequired -> {
                        Text(
                            text = header,
                            style = MaterialTheme.typography.bodyLarge.copy(
                                fontWeight = FontWeight.Bold,
                            ),
                            modifier = Modifier
                                .focusRequester(focusRequester)
                                .focusable(),
                        )
                        // Also emits the display event, because its LaunchedEffect is part of this
                        // branch only.
                        WasYourAttentionRequiredContent(
                            pageId = pageId,
                            incidentId = incidentId,
                            header = header,
                            debouncer = debouncer,
                            onSurveyAction = onSurveyAction,
                        )

                        Text(
                            text = stringResource(R.string.your_answers_help_drive_reduction_in_non_essential_pages),
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }

                    // This step is reached when the caller handles the OnSubmit sent by the "no"
                    // answer.
                    TicketSurvey.WhyWasThisNotRequired -> {
                        Text(
                            text = header,
                            style = MaterialTheme.typography.bodyLarge.copy(
                                fontWeight = FontWeight.Bold,
                            ),
                            modifier = Modifier
                                .focusRequester(focusRequester)
                                .focusable(),
                        )
                        WhyWasThisNotRequiredContent(
                            pageId = pageId,
                            incidentId = incidentId,
                            header = header,
                            debouncer = debouncer,
                            onSurveyAction = onSurveyAction,
                        )
                        // Keyed on Unit, so focus is requested once when this branch enters
                        // composition, which moves focus to the new question after the "no" tap.
                        LaunchedEffect(Unit) {
                            focusRequester.requestFocus()
                        }
                    }

                    TicketSurvey.ThankYou -> {
                        Text(
                            text = header,
                            style = MaterialTheme.typography.bodyMedium,
                            modifier = Modifier
                                .focusRequester(focusRequester)
                                .focusable(),
                        )
                        // Runs once when the ThankYou branch enters composition. If the branch
                        // leaves composition before the three seconds are up, the coroutine is
                        // cancelled and no dismiss is sent.
                        LaunchedEffect(Unit) {
                            focusRequester.requestFocus()
                            delay(DISAPPEAR_DELAY_MILLIS)
                            // Unlike the close button, this automatic dismiss emits no
                            // SurveyResponse.
                            onSurveyAction(SurveyAction.OnDismiss(incidentId))
                        }
                    }

                    null -> {
                        // Don't show anything
                    }
                }
            }
        }
    }
}

/**
 * Content shown when asking the user if their attention was required
**/
@Composable
private fun WasYourAttentionRequiredContent(
    pageId: String?,
    incidentId: String,
    header: String,
    debouncer: ComposeDebouncer,
    modifier: Modifier = Modifier,
    onSurveyAction: (SurveyAction) -> Unit,
) {
    // The answer buttons are centred with a 16 dp gap between them.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // The string is resolved outside the click lambda because stringResource is composable.
        // The localized label is what gets reported as the response.
        val responseStringNo = stringResource(id = R.string.no)
        SurveyOutlinedButton(
            onClick = {
                debouncer.processEvent(DEBOUNCE_DELAY_MILLIS) {
                    SurveyResponse(
                        pageId = pageId,
                        incidentId = incidentId,
                        timestamp = System.currentTimeMillis(),
                        action = Action.submit,
                        question = header,
                        response = responseStringNo,
                    ).emit()
                    // "No" asks the caller to show the follow-up reason question.
                    onSurveyAction(
                        SurveyAction.OnSubmit(
                            incidentId,
                            TicketSurvey.WhyWasThisNotRequired
                        )
                    )
                }
            },
        ) {
            Text(text = responseStringNo)
        }
        Spacer(Modifier.width(16.dp))
        val responseStringYes = stringResource(id = R.string.yes)
        SurveyOutlinedButton(
            onClick = {
                debouncer.processEvent(DEBOUNCE_DELAY_MILLIS) {
                    SurveyResponse(
                        pageId = pageId,
                        incidentId = incidentId,
                        timestamp = System.currentTimeMillis(),
                        action = Action.submit,
                        question = header,
                        response = responseStringYes,
                    ).emit()
                    // "Yes" skips the follow-up and goes straight to ThankYou.
                    onSurveyAction(SurveyAction.OnSubmit(incidentId, TicketSurvey.ThankYou))
                }
            },
        ) {
            Text(text = responseStringYes)
        }
    }
    // Emits a display event with no question or response, once each time this content enters
    // composition. Only the first question logs a display.
    LaunchedEffect(Unit) {
        SurveyResponse(
            pageId = pageId,
            incidentId = incidentId,
            timestamp = System.currentTimeMillis(),
            action = Action.display,
            question = null,
            response = null,
        ).emit()
    }
}

/**
 * Content shown when asking the user why their attention was not required
**/
@Composable
fun WhyWasThisNotRequiredContent(
    pageId: String?,
    incidentId: String,
    header: String,
    debouncer: ComposeDebouncer,
    modifier: Modifier = Modifier,
    onSurveyAction: (SurveyAction) -> Unit,
) {
    // The labels are localized, and the tapped label itself is sent as the response, so the
    // reported value depends on the device language.
    val radioOptions = listOf(
        stringResource(R.string.survey_rotated_escalation_page),
        stringResource(R.string.survey_not_for_critical),
        stringResource(R.string.survey_noisy_alarm),
        stringResource(R.string.survey_other),
    )
    // The selection is local state, so the tapped row shows as checked at once, before the caller
    // switches to ThankYou. It resets if this composable leaves composition.
    var selectedOption by remember { mutableStateOf<String?>(null) }
    // selectableGroup marks the rows as one radio group for accessibility services.
    Column(modifier.selectableGroup()) {
        // Each row submits on tap; there is no separate confirm button.
        radioOptions.forEach { text ->
            RadioButtonRow(
                text = text,
                selected = (text == selectedOption),
                onClick = {
                    selectedOption = text
                    debouncer.processEvent(DEBOUNCE_DELAY_MILLIS) {
                        SurveyResponse(
                            pageId = pageId,
                            incidentId = incidentId,
                            timestamp = System.currentTimeMillis(),
                            action = Action.submit,
                            question = header,
                            response = text,
                        ).emit()
                        onSurveyAction(SurveyAction.OnSubmit(incidentId, TicketSurvey.ThankYou))
                    }
                }
            )
        }
    }
}

/**
 * Draws one radio option whose whole row is the click target.
 */
@Composable
private fun RadioButtonRow(
    selected: Boolean,
    text: String,
    onClick: () -> Unit,
) {
    // selectable with Role.RadioButton gives the row radio semantics, and
    // minimumInteractiveComponentSize keeps the touch target at least the Material minimum.
    Row(
        Modifier
            .fillMaxWidth()
            .selectable(
                selected = selected,
                onClick = onClick,
                role = Role.RadioButton
            )
            .minimumInteractiveComponentSize(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(
            selected = selected,
            // the whole row handles the click
            onClick = null,
        )
        // weight(1f) lets long option labels wrap within the width left beside the radio.
        Text(
            text = text,
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp)
        )
    }
}

/**
 * An outlined button with 4 dp corners and onSurface content color, used for the yes and no
 * answers.
 */
@Composable
fun SurveyOutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable (RowScope.() -> Unit),
) {
    OutlinedButton(
        modifier = modifier,
        onClick = onClick,
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            contentColor = MaterialTheme.colorScheme.onSurface
        ),
        content = content,
    )
}

/**
 * Previews the first question with sample ids. The callback ignores actions, so taps never advance
 * the step.
 */
@Preview
@Composable
fun SurveyCardAttentionRequiredPreview() {
    PagingTheme {
        SurveyCard(
            "preview-incident-id",
            pageId = "preview-page-id",
            TicketSurvey.WasYourAttentionRequired,
            onSurveyAction = { },
        )
    }
}

/**
 * Previews the reason list directly, without going through a "no" answer.
 */
@Preview
@Composable
fun SurveyCardWhyNotPreview() {
    PagingTheme {
        SurveyCard(
            "preview-incident-id",
            pageId = "preview-page-id",
            TicketSurvey.WhyWasThisNotRequired,
            onSurveyAction = { },
        )
    }
}

/**
 * Previews the ThankYou step. Its timed dismiss calls the empty callback, so the card stays
 * visible.
 */
@Preview
@Composable
fun SurveyCardThankYouPreview() {
    PagingTheme {
        SurveyCard(
            "preview-incident-id",
            pageId = "preview-page-id",
            TicketSurvey.ThankYou,
            onSurveyAction = { },
        )
    }
}
