/*
 * Shows the on-call assistant card for one incident, built from the comments on its AI automations
 * thread. OncallAssistantTab picks one of four sections (loading, error, onboarding or comments)
 * from the fetch status and the comment list. It starts the first fetch itself by dispatching to
 * the shared Store. The comments section filters by author and requests later pages as the list is
 * scrolled to its end. Each comment can be copied to the clipboard or reposted to the
 * correspondence thread, and the author shown can be rated for helpfulness. Taps on the author
 * filter and the rating are logged as metrics.
 */
package com.amazon.sos.event_details.ui.oncall_assistant

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.spring
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.extendedColors
import com.amazon.sos.event_details.ui.page_components.SectionTitleRow
import com.amazon.sos.event_details.ui.utils.AuthorAndTextMessageColumn
import com.amazon.sos.event_details.ui.utils.CardSection
import com.amazon.sos.events_list.ui.Chip
import com.amazon.sos.fragment.CommentFragment
import com.amazon.sos.incidents.actions.IncidentEpicAction
import com.amazon.sos.incidents.reducers.CreateTicketCommentStatus
import com.amazon.sos.incidents.reducers.GetTicketCommentsStatus
import com.amazon.sos.incidents.reducers.Incident
import com.amazon.sos.log.Logger
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.metrics.MetricName
import com.amazon.sos.redux.Store
import com.amazon.sos.type.ContentType
import com.amazon.sos.type.ThreadName
import com.amazonaws.services.cloudwatch.model.StandardUnit

@Composable
fun OncallAssistantTab(
    aiComments: List<CommentFragment>,
    status: GetTicketCommentsStatus?,
    nextToken: String?,
    incident: Incident?,
    incidentId: String,
    modifier: Modifier = Modifier,
) {
    // A null status, or any status other than Success or Failure, counts as still fetching, so the
    // loading section is shown for it.
    val isFetchDone =
        status is GetTicketCommentsStatus.Success || status is GetTicketCommentsStatus.Failure
    val isError = status is GetTicketCommentsStatus.Failure
    // True only for a failed fetch that still has comments from earlier pages, for example when a
    // later page fails after three comments loaded; a failure with no comments leaves it false.
    val hasData = isError && aiComments.isNotEmpty()

    // Keyed on incidentId, so this runs once per incident and not on every recomposition. It reads
    // the status from the composition in which it starts, so a status that has already finished
    // skips the dispatch, and a failure is not fetched again here; only the retry button does
    // that.
    LaunchedEffect(incidentId) {
        if (!isFetchDone) {
            Store.dispatch(
                IncidentEpicAction.GetTicketComments(
                    ticketId = incidentId,
                    threadNames = listOf(ThreadName.AI_AUTOMATIONS),
                ),
            )
        }
    }

    when {
        // The order of the branches matters. Failure with no comments gives the error section;
        // Success with no comments gives onboarding; Failure with comments falls through to the
        // comments section, where hasData adds an error line.
        !isFetchDone -> OncallAssistantLoadingSection(modifier)
        isError && !hasData -> OncallAssistantErrorSection(incidentId, modifier)
        aiComments.isEmpty() -> OncallAssistantOnboardingSection(modifier)
        else -> OncallAssistantCommentsSection(aiComments, incidentId, incident, nextToken, hasData, modifier)
    }
}

@Composable
private fun OncallAssistantLoadingSection(modifier: Modifier = Modifier) {
    CardSection(modifier) {
        Column(modifier = Modifier.padding(16.dp)) {
            SectionTitleRow(
                title = stringResource(R.string.oncall_assistant),
                icon = R.drawable.filled_gen_ai_24,
            )
            Spacer(Modifier.height(8.dp))
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
    }
}

@Composable
private fun OncallAssistantErrorSection(incidentId: String, modifier: Modifier = Modifier) {
    CardSection(modifier) {
        Column(modifier = Modifier.padding(16.dp)) {
            SectionTitleRow(
                title = stringResource(R.string.oncall_assistant),
                icon = R.drawable.filled_gen_ai_24,
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.oncall_assistant_error),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.error,
            )
            // Sends the same request as the first fetch, with no page token, so the list is loaded
            // again from the first page.
            TextButton(onClick = {
                Store.dispatch(
                    IncidentEpicAction.GetTicketComments(
                        ticketId = incidentId,
                        threadNames = listOf(ThreadName.AI_AUTOMATIONS),
                    ),
                )
            }) {
                Text(stringResource(R.string.oncall_assistant_retry))
            }
        }
    }
}

@Composable
private fun OncallAssistantOnboardingSection(modifier: Modifier = Modifier) {
    CardSection(modifier) {
        Column(modifier = Modifier.padding(16.dp)) {
            SectionTitleRow(
                title = stringResource(R.string.oncall_assistant),
                icon = R.drawable.filled_gen_ai_24,
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.oncall_assistant_description),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

@Composable
private fun OncallAssistantCommentsSection(
    aiComments: List<CommentFragment>,
    incidentId: String,
    incident: Incident?,
    nextToken: String?,
    hasData: Boolean,
    modifier: Modifier = Modifier,
) {
    // Authors are de-duplicated and sorted, so author values "b", "a", "b" become ["a", "b"]. The
    // list is rebuilt only when the comment list changes.
    val authors = remember(aiComments) {
        aiComments.map { it.author.ticketIdentity.value }.distinct().sorted()
    }
    // The selection starts at the first sorted author and is reset to it whenever the author list
    // changes, so loading a new page can move the filter back.
    var selectedAuthor by remember(authors) { mutableStateOf(authors.firstOrNull()) }
    // With no author selected, every comment is shown; otherwise only that author's comments are
    // shown.
    val filteredComments = remember(aiComments, selectedAuthor) {
        if (selectedAuthor == null) aiComments
        else aiComments.filter { it.author.ticketIdentity.value == selectedAuthor }
    }
    // Comment ids already posted to correspondence come from the incident's comment state. With no
    // incident, nothing counts as posted.
    val postedCommentIds = incident?.commentState?.postedAiCommentIds ?: emptySet()
    val createStatus = incident?.commentState?.createTicketCommentStatus
    // A single create status is shared by every comment, so while any post is loading, all post
    // buttons are disabled.
    val isCreateLoading = createStatus is CreateTicketCommentStatus.Loading

    CardSection(modifier) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            SectionTitleRow(
                title = stringResource(R.string.oncall_assistant),
                icon = R.drawable.filled_gen_ai_24,
            )

            // The chips appear only when there is a choice to make. With one author, the card
            // shows that author's comments with no filter.
            if (authors.size > 1) {
                AuthorChipFilter(
                    authors = authors,
                    selectedAuthor = selectedAuthor,
                    onSelect = { newAuthor ->
                        selectedAuthor = newAuthor
                        Logger.logMetric(
                            MetricLogBuilder()
                                .addMetricLog(
                                    metricName = MetricName.OncallAssistantAuthorViewed,
                                    value = 1.0,
                                    unit = StandardUnit.Count,
                                )
                                .addDimension("Author", newAuthor)
                                .addDimension("IncidentId", incidentId),
                        )
                    },
                )
            }

            // key ties each comment's composable state to its commentId, so adding a page or
            // changing the filter does not move state, such as the pagination effect or the icon
            // animation, onto another comment.
            filteredComments.forEachIndexed { index, comment ->
                key(comment.commentId) {
                    AuthorAndTextMessageColumn(comment)
                    Row(verticalAlignment = Alignment.Top) {
                        CopyToClipboardButton(comment)
                        PostToCorrespondenceButton(
                            incidentId = incidentId,
                            comment = comment,
                            isPosted = postedCommentIds.contains(comment.commentId),
                            isPosting = isCreateLoading,
                        )
                    }
                    // A divider goes between comments but not after the last one.
                    if (index != filteredComments.lastIndex) {
                        HorizontalDivider()
                    }
                    // Request the next page once the last comment is shown
                    if (index == filteredComments.lastIndex && nextToken != null && !hasData) {
                        // Keyed on nextToken, so each new token is requested once, when the last
                        // shown comment is composed. When the filter is on, that is the last
                        // comment of the selected author. The !hasData guard stops further
                        // requests after a page has failed.
                        LaunchedEffect(nextToken) {
                            Store.dispatch(
                                IncidentEpicAction.GetTicketComments(
                                    ticketId = incidentId,
                                    nextCommentToken = nextToken,
                                    threadNames = listOf(ThreadName.AI_AUTOMATIONS),
                                ),
                            )
                        }
                    }
                }
            }

            // Shown under the comments that loaded when a later page fails, instead of replacing
            // them with the error section.
            if (hasData) {
                Text(
                    text = stringResource(R.string.oncall_assistant_pagination_error),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.error,
                    modifier = Modifier.padding(vertical = 8.dp),
                )
            }

            // The rating is tied to the selected author, so it is hidden only when there is no
            // selection.
            selectedAuthor?.let {
                HelpfulnessRating(
                    author = it,
                    incidentId = incidentId,
                )
            }
        }
    }
}

@Composable
fun AuthorChipFilter(
    authors: List<String>,
    selectedAuthor: String?,
    onSelect: (String) -> Unit,
) {
    // The chips sit in a horizontally scrolling row, so a long list of authors scrolls instead of
    // wrapping.
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The selected author's chip is filled with the tertiary colour at 75% alpha and the
        // others are transparent. Tapping any chip, including the one already selected, calls
        // onSelect, so the caller logs a metric for every tap.
        items(authors) { author ->
            Chip(
                modifier = Modifier.clickable { onSelect(author) },
                color = if (author == selectedAuthor) {
                    MaterialTheme.extendedColors.tertiary.copy(alpha = .75f)
                } else {
                    Color.Transparent
                },
                border = BorderStroke(
                    width = 1.dp,
                    color = MaterialTheme.colorScheme.onSurface,
                ),
            ) {
                Text(
                    text = author,
                    color = MaterialTheme.colorScheme.onSurface,
                )
            }
        }
    }
}

@Composable
fun CopyToClipboardButton(comment: CommentFragment) {
    // The clipboard and haptics are read from the composition locals here, because the onClick
    // lambda runs outside composition.
    val clipboardManager = LocalClipboardManager.current
    val haptic = LocalHapticFeedback.current
    // Copies the comment's message content as plain text. Haptic feedback fires first to confirm
    // the tap.
    IconButton(
        onClick = {
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            clipboardManager.setText(
                annotatedString = AnnotatedString(
                    comment.message.messageFragment.content,
                ),
            )
        },
    ) {
        Icon(
            painter = painterResource(R.drawable.outline_content_copy_24),
            contentDescription = "Copy to clipboard",
        )
    }
}

@Composable
fun PostToCorrespondenceButton(
    incidentId: String,
    comment: CommentFragment,
    isPosted: Boolean,
    isPosting: Boolean,
) {
    val haptic = LocalHapticFeedback.current
    // Dispatches a create-comment action that posts the AI comment's content as markdown to the
    // correspondence thread. The action carries the source comment id in sourceAiCommentId. The
    // button is disabled once this comment is posted or while any post is in flight.
    IconButton(
        onClick = {
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            Store.dispatch(
                IncidentEpicAction.CreateComment(
                    ticketId = incidentId,
                    message = comment.message.messageFragment.content,
                    threadName = ThreadName.CORRESPONDENCE,
                    contentType = ContentType.MARKDOWN,
                    sourceAiCommentId = comment.commentId,
                ),
            )
        },
        enabled = !isPosted && !isPosting,
    ) {
        // When isPosted flips, the chat icon is swapped for a check icon. The new icon scales in
        // with a bouncy spring (damping ratio 0.5) while the old one scales out.
        AnimatedContent(
            targetState = isPosted,
            transitionSpec = {
                scaleIn(spring(dampingRatio = 0.5f)) togetherWith scaleOut()
            },
            label = "post_icon",
        ) { posted ->
            Icon(
                painter = painterResource(
                    if (posted) R.drawable.filled_check_24
                    else R.drawable.outline_chat_24,
                ),
                contentDescription = if (posted) "Posted to correspondence" else "Post to correspondence",
            )
        }
    }
}

@Composable
fun HelpfulnessRating(
    author: String,
    incidentId: String,
) {
    // The choice is remembered per author, so switching authors clears it and allows a new rating.
    var selected by remember(author) { mutableStateOf<String?>(null) }
    val haptic = LocalHapticFeedback.current
    // Maps three emoji labels to rating names. mapOf keeps insertion order, so the emoji are
    // always laid out in this order.
    val ratings = mapOf(
        "\uD83D\uDE0A" to "helpful",
        "\uD83D\uDE10" to "neutral",
        "\uD83D\uDE1E" to "not helpful",
    )
    Row(
        modifier = Modifier.padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.oncall_assistant_helpfulness),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // Once one emoji is tapped, all clicks are disabled and the others drop to 30% alpha, so
        // each author gets a single rating per visit.
        ratings.forEach { (emoji, rating) ->
            Text(
                text = emoji,
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier
                    .clickable(enabled = selected == null) {
                        // Marks the tapped emoji as chosen, then logs one count with the author,
                        // rating and incident as dimensions.
                        selected = emoji
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        Logger.logMetric(
                            MetricLogBuilder()
                                .addMetricLog(
                                    metricName = MetricName.OncallAssistantHelpfulness,
                                    value = 1.0,
                                    unit = StandardUnit.Count,
                                )
                                .addDimension("Author", author)
                                .addDimension("Rating", rating)
                                .addDimension("IncidentId", incidentId),
                        )
                    }
                    .alpha(if (selected == null || selected == emoji) 1f else 0.3f),
            )
        }
    }
}
