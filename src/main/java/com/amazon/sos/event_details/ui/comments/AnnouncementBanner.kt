/*
 * Shows a ticket's announcement comment as a collapsible card and provides Compose previews for
 * it. AnnouncementSection picks the first comment in the ANNOUNCEMENTS thread and passes it to
 * AnnouncementBanner. AnnouncementBanner keeps its own expanded flag, which drives three things:
 * the chevron rotation, the reveal of the author line and message body, and a view metric logged
 * on each expansion. The message body is drawn either as markdown or as plain text, depending on
 * the fragment's content type.
 */
package com.amazon.sos.event_details.ui.comments

import com.amazon.sos.incidents.utils.DEFAULT_COMMENT
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.MarkdownText
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.fragment.CommentFragment
import com.amazon.sos.log.Logger
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.metrics.MetricName
import com.amazon.sos.type.ContentType
import com.amazon.sos.type.ThreadName
import com.amazon.sos.util.MinimalistTimeSinceNow
import com.amazon.sos.util.toShortAbsoluteTime
import com.amazonaws.services.cloudwatch.model.StandardUnit

/**
 * When visible is false, nothing is composed at all, so the banner disappears without an exit
 * animation. When visible is true, AnimatedVisibility animates the banner in or out as an
 * announcement appears or disappears from the list.
 */
@Composable
fun AnnouncementSection(comments: List<CommentFragment>, visible: Boolean) {
    if (visible) {
        // The search follows list order and stops at the first match. An empty list, or one with
        // no announcement-thread comment, gives null, which hides the banner.
        val latestAnnouncement =
            comments.firstOrNull { it.threadName == ThreadName.ANNOUNCEMENTS }
        AnimatedVisibility(
            visible = latestAnnouncement != null
        ) {
            latestAnnouncement?.let { AnnouncementBanner(announcement = it) }
        }
    }
}

@Composable
fun AnnouncementBanner(announcement: CommentFragment, initiallyExpanded: Boolean = false) {
    // The initiallyExpanded argument is read only on first composition, so changing it later has
    // no effect. The state is kept by remember, so it survives recomposition but not recreation of
    // the composable.
    var expanded by remember { mutableStateOf(initiallyExpanded) }
    // The chevron animates between 0 and 180 degrees, so it points down when collapsed and is
    // flipped when expanded.
    val rotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        label = ""
    )

    // Keying the effect on expanded restarts it on every toggle. Only changes to true log, so each
    // expansion counts once, including the first composition when initiallyExpanded is true.
    LaunchedEffect(expanded) {
        if (expanded) {
            Logger.logMetric(
                MetricLogBuilder()
                    .addMetricLog(
                        metricName = MetricName.ViewTicketAnnouncement,
                        1.0,
                        StandardUnit.Count
                    )
                    .addProperty(
                        name = "IncidentId",
                        value = announcement.ticketId.takeIf { it.isNotEmpty() } ?: "N/A"
                    )
            )
        }
    }

    // The card's height is capped at 512dp, and its zIndex of 4 draws it above overlapping
    // siblings in the same parent.
    Card(
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
        colors =
            CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface
            ),
        modifier =
            Modifier
                .fillMaxWidth()
                .zIndex(4f)
                .heightIn(max = 512.dp),
        shape = RectangleShape
    ) {
        Column(
            modifier =
                Modifier
                    .padding(
                        start = 16.dp,
                        top = 8.dp,
                        end = 16.dp
                    )
                    .fillMaxWidth()
        ) {
            // This label is announced as the action the click will perform, so it names the
            // opposite of the current state.
            val expandCollapseLabel = if (expanded) "close" else "open"
            // Merging descendants makes the header row a single accessibility node. The row's
            // click and the IconButton both flip the same expanded state.
            Row(
                modifier = Modifier
                    .semantics(mergeDescendants = true) {}
                    .clickable(
                        onClickLabel = expandCollapseLabel
                    ) { expanded = !expanded },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weights 1, 6, 1 and 1 split the header width across the icon, title, time
                // and chevron, with the title taking two thirds.
                Icon(
                    modifier = Modifier.weight(1f),
                    painter = painterResource(R.drawable.outline_campaign_24),
                    contentDescription = null
                )
                Text(
                    modifier = Modifier.weight(6f),
                    text = stringResource(R.string.announcement),
                    style = MaterialTheme.typography.titleMedium
                )
                MinimalistTimeSinceNow(
                    "%s",
                    announcement.lastUpdatedAt,
                    Modifier.weight(1f)
                )
                IconButton(
                    modifier = Modifier
                        .weight(1f)
                        .alpha(0.8f)
                        .rotate(rotation),
                    onClick = { expanded = !expanded }
                ) {
                    Icon(
                        painterResource(R.drawable.expand_more_24),
                        contentDescription = null
                    )
                }
            }
            // The expanded content scrolls vertically, so long messages stay inside the card's
            // 512dp cap.
            AnimatedVisibility(visible = expanded) {
                Column(
                    modifier = Modifier
                        .padding(start = 8.dp, end = 8.dp, bottom = 8.dp)
                        .verticalScroll(rememberScrollState())
                ) {
                    AuthorDivider(
                        announcement.lastUpdatedAt.toShortAbsoluteTime(),
                        author = announcement.author.ticketIdentity
                    )
                    // The content type alone chooses the renderer: MARKDOWN goes to MarkdownText,
                    // and every other type is shown as plain text.
                    if (announcement.message.messageFragment.type == ContentType.MARKDOWN) {
                        MarkdownText(
                            announcement.message.messageFragment.content
                        )
                    } else {
                        Text(
                            modifier = Modifier.padding(horizontal = 4.dp),
                            text = announcement.message.messageFragment.content,
                            color =
                                MaterialTheme.colorScheme.onSurface,
                            maxLines = if (expanded) Integer.MAX_VALUE else 4,
                            overflow = TextOverflow.Ellipsis,
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                }
            }
        }
    }
}

/**
 * Previews the banner already expanded, using DEFAULT_COMMENT. The !! throws during preview if
 * that comment is null or is not in the ANNOUNCEMENTS thread.
 */
@Preview
@Composable
fun AnnouncementPreview() {
    PagingTheme {
        AnnouncementBanner(
            listOf(DEFAULT_COMMENT)
                .filterNotNull()
                .find { it.threadName == ThreadName.ANNOUNCEMENTS }!!,
            initiallyExpanded = true
        )
    }
}

/**
 * Renders a fixed sample with headers, a rule, a numbered list, and indented and fenced code
 * blocks, with isScrollable set to true, to check markdown styling inside a Surface.
 */
@Preview
@Composable
fun MarkdownPreview() {
    PagingTheme {
        Surface {
            MarkdownText(
                "Here is your latest \n # ANNOUNCEMENT \n\n## An h2 header\n---\n\nHere's a numbered list:\n\n 1. first item\n 2. second item\n 3. third item\n\nNote again how the actual text starts at 4 columns in (4 characters\nfrom the left side). Here's a code sample:\n\n    # Let me re-iterate ...\n    for i in 1 .. 10 { do-something(i) }\n\nAs you probably guessed, indented 4 spaces. By the way, instead of\nindenting the block, you can use delimited blocks, if you like:\n\n~~~\ndefine foobar() {\n    print \"Welcome to flavor country!\";\n}\n~~~",
                isScrollable = true
            )
        }
    }
}
