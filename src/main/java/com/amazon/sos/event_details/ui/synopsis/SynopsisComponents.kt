/*
 * Renders the synopsis card on the event details screen from a nullable SynopsisFragment.
 * SynopsisCard picks one document with getLatestSynopsis and passes it to four child composables:
 * author line, out-of-date tile, generate button and markdown body. Each child hides itself with
 * AnimatedVisibility based on that document and the generation state. The generate button
 * dispatches SynopsisAction.GenerateSynopsis to the global Store. The helpers at the end pick the
 * document, tidy the author name and cut the markdown down to its Problem Summary section for the
 * collapsed view.
 */
package com.amazon.sos.event_details.ui.synopsis

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp

import com.amazon.sos.R
import com.amazon.sos.compose.ActionButton
import com.amazon.sos.compose.MarkdownTextWithShowMoreOverflow
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.event_details.ui.page_components.SectionTitleRow
import com.amazon.sos.event_details.ui.utils.CardSection
import com.amazon.sos.fragment.SynopsisDocumentFragment
import com.amazon.sos.fragment.SynopsisFragment
import com.amazon.sos.incidents.actions.SynopsisAction
import com.amazon.sos.paging_readiness.views.tiles.PingGif
import com.amazon.sos.paging_readiness.views.tiles.Tile
import com.amazon.sos.redux.Store
import com.amazon.sos.type.GenerationState
import com.amazon.sos.type.SynopsisType
import com.amazon.sos.util.toLongDateTimeFormat

import java.time.Instant

/**
 * Sample markdown with level-two sections, used as the published content of
 * defaultSynopsisFragment.
 */
private val testContent =
    """## Problem Summary

The ticket is created due to an alarm "MCC-Prod-SYD-AggregatedAlarm" in the "ap-southeast-2" region entering the "ALARM" state. This alarm is triggered by another alarm "SYD-prod-Sev3-MCC-Error" transitioning to the "ALARM" state, indicating an error related to the Mobile Commerce Center (MCC) application in the Sydney production environment.

## Root Cause/Resolution

The root cause is not explicitly stated in the ticket. However, the alarm "SYD-prod-Sev3-MCC-Error" suggests that there is a Severity 3 error occurring in the MCC application in the Sydney production environment. The resolution is not provided in the ticket.

## Action Items

- Ongoing: Investigate the root cause of the "SYD-prod-Sev3-MCC-Error" alarm and the underlying issue in the MCC application.
- Pending: Identify and implement a resolution to address the issue.

## Timeline of Actions

1. 2025-06-21 13:18:32 UTC: The alarm "SYD-prod-Sev3-MCC-Error" transitioned to the "ALARM" state.
2. 2025-06-21 13:18:32 UTC: The alarm "MCC-Prod-SYD-AggregatedAlarm" transitioned to the "ALARM" state due to the triggering of "SYD-prod-Sev3-MCC-Error".
3. 2025-06-24 02:04:33 UTC: The ticket was created.
4. 2025-06-24 02:05:00 UTC: The assignee (test-jdoe-oncall) stated their inability to engage with the ticket and suggested contacting a secondary resource."""
/**
 * Draft content is null, so getLatestSynopsis returns the published document here.
 * GENERATION_NOT_ALLOWED hides both the info tile and the generate button, so only the author line
 * and markdown show. The timestamps are taken once, when this top-level value is first
 * initialized.
 */
val defaultSynopsisFragment = SynopsisFragment(
    generationState = GenerationState.GENERATION_NOT_ALLOWED,
    lastGeneratedAt = Instant.now(),
    numOfNewCommentsSincePublished = 0,
    numOfNewCommentsSinceDraft = 0,
    draftSynopsis = SynopsisFragment.DraftSynopsis(
        __typename = "D",
        synopsisDocumentFragment = SynopsisDocumentFragment(
            synopsisType = SynopsisType.DRAFT,
            content = null,
            createdAt = Instant.now(),
            author = "kerberos:jdoe@CORP.EXAMPLE"
        )
    ),
    publishedSynopsis = SynopsisFragment.PublishedSynopsis(
        __typename = "D",
        synopsisDocumentFragment = SynopsisDocumentFragment(
            synopsisType = SynopsisType.PUBLISHED,
            content = testContent,
            createdAt = Instant.now(),
            author = "kerberos:jdoe@CORP.EXAMPLE"
        )
    )
)

@Suppress("unused")
@Composable
fun TestSynopsisCard() {
    PagingTheme {
    }
}

@Composable
fun SynopsisCard(
    synopsis: SynopsisFragment?,
    incidentId: String,
    isLoading: Boolean = false
) {
    // A null synopsis makes every check false, so the card stays hidden. The card shows if either
    // document has content, or if generation is available or in progress, even with no document
    // yet.
    val shouldShow = synopsis?.draftSynopsis?.synopsisDocumentFragment?.content != null ||
            synopsis?.publishedSynopsis?.synopsisDocumentFragment?.content != null ||
            synopsis?.generationState == GenerationState.GENERATION_AVAILABLE ||
            synopsis?.generationState == GenerationState.GENERATION_IN_PROGRESS

    AnimatedVisibility(visible = shouldShow) {
        CardSection(
            modifier = Modifier,
            isLoading = isLoading
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Null when neither document has content. The children then hide their
                // document-based parts, but the button can still show.
                val latestSynopsis = synopsis?.getLatestSynopsis()
                SectionTitleRow(
                    title = stringResource(R.string.ticket_synopsis),
                    icon = R.drawable.filled_gen_ai_24
                )

                SynopsisAuthor(latestSynopsis)
                SynopsisInfoTile(
                    latestSynopsis,
                    synopsis?.generationState,
                    synopsis?.numOfNewCommentsSincePublished,
                    synopsis?.numOfNewCommentsSinceDraft
                )
                SynopsisGenerateButton(
                    latestSynopsis,
                    synopsis?.generationState,
                    incidentId
                )
                SynopsisMarkdownSheet(latestSynopsis)
            }
        }
    }
}

@Composable
fun SynopsisInfoTile(
    synopsisDocument: SynopsisDocumentFragment?,
    state: GenerationState?,
    numOfNewCommentsSincePublished: Int?,
    numOfNewCommentsSinceDraft: Int?
) {
    // Shows only when a document exists and generation is available again. The tile reports how
    // many comments arrived since that document.
    AnimatedVisibility(visible = synopsisDocument != null && state == GenerationState.GENERATION_AVAILABLE) {
        Tile(
            {},
            Modifier.fillMaxWidth(),
            null,
            border = BorderStroke(2.dp, colorResource(R.color.blueBackground)),
            containerColor = colorResource(R.color.blueBackground).copy(alpha = 0.1f)
        ) {
            // Any non-draft type, including a null type, uses the published counter. A null count
            // is shown as 0 below.
            val numOfNewComments = if (synopsisDocument?.synopsisType == SynopsisType.DRAFT) {
                numOfNewCommentsSinceDraft
            } else {
                numOfNewCommentsSincePublished
            }
            Text(
                stringResource(R.string.draft_is_out_of_date_by_comments, numOfNewComments ?: 0),
                Modifier.weight(1f)
            )
            PingGif(false, Modifier.size(36.dp))
        }
    }
}

@Composable
fun SynopsisGenerateButton(
    synopsisDocument: SynopsisDocumentFragment?,
    generationState: GenerationState?,
    incidentId: String
) {
    AnimatedVisibility(visible = generationState == GenerationState.GENERATION_AVAILABLE || generationState == GenerationState.GENERATION_IN_PROGRESS) {
        // This state lives inside the AnimatedVisibility content. When the button's visibility
        // turns false, the content leaves composition after its exit animation and the flag is
        // dropped. It starts again as true when the button reappears.
        var isGenerationAvailable by remember { mutableStateOf(true) }
        val isInProgress = generationState == GenerationState.GENERATION_IN_PROGRESS
        // In-progress wins over the other labels. For example, an in-progress state with an
        // existing draft still shows the generating label.
        val label = when {
            isInProgress -> stringResource(R.string.generating_summary)
            synopsisDocument != null -> stringResource(R.string.generate_new_draft)
            else -> stringResource(R.string.summarize)
        }
        // Disables the button after one request until it is recomposed from scratch
        val onClick = remember(incidentId) {
            {
                Store.dispatch(SynopsisAction.GenerateSynopsis(incidentId))
                isGenerationAvailable = false
            }
        }
        // Enabled and loading are separate. After a click, the button stays disabled even if the
        // state returns to available without leaving composition.
        ActionButton(
            text = label,
            enabled = isGenerationAvailable,
            isLoading = isInProgress,
            icon = painterResource(R.drawable.filled_gen_ai_24),
            onClick = onClick
        )
    }
}


@Composable
fun SynopsisMarkdownSheet(synopsisDocument: SynopsisDocumentFragment?) {
    AnimatedVisibility(visible = synopsisDocument != null) {
        // Null or blank content renders nothing inside a visible slot. getLatestSynopsis only
        // rules out null content, not blank content.
        synopsisDocument?.content?.let {
            if (it.isNotBlank()) {
                // The collapsed view shows up to five lines of the extracted summary, and the full
                // content is shown when expanded.
                MarkdownTextWithShowMoreOverflow(
                    content = it,
                    maxLines = 5,
                    truncatedContent = extractProblemSummary(it)
                )
            }
        }
    }
}

@Composable
fun SynopsisAuthor(synopsisDocument: SynopsisDocumentFragment?) {
    AnimatedVisibility(
        visible = synopsisDocument != null
    ) {
        // Falls back from the parsed username, to the raw author string, to a localized
        // unknown-user label. For example, "kerberos:abc" gives "abc", while "abc" alone has no
        // prefix, so it parses to null and is shown as "abc".
        val name = synopsisDocument?.author?.extractKerberosUsername()
            ?: synopsisDocument?.author
            ?: stringResource(R.string.unknown_user)
        // A null createdAt leaves date null, so the date line below is skipped.
        val date = synopsisDocument?.createdAt?.toLongDateTimeFormat()
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null document cannot reach here while visible. Any non-draft type is labelled as
            // reviewed and published.
            Text(
                text = if (synopsisDocument != null && synopsisDocument.isDraft()) stringResource(
                    R.string.draft_generated_by,
                    name
                ) else stringResource(R.string.reviewed_and_published_by, name),
                style = MaterialTheme.typography.labelLarge.copy(fontStyle = FontStyle.Italic)
            )
            date?.let {
                Text(text = date, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

fun SynopsisDocumentFragment.isDraft(): Boolean {
    return synopsisType == SynopsisType.DRAFT
}

// Prefers the draft over the published synopsis, whichever has content first
fun SynopsisFragment?.getLatestSynopsis(): SynopsisDocumentFragment? {
    // The non-null check on the chained property lets each branch read it without safe calls. A
    // document whose content is null is skipped even if it exists.
    return if (this?.draftSynopsis?.synopsisDocumentFragment?.content != null) {
        draftSynopsis.synopsisDocumentFragment
    } else if (this?.publishedSynopsis?.synopsisDocumentFragment?.content != null) {
        publishedSynopsis.synopsisDocumentFragment
    } else {
        null
    }
}

// Extract username from kerberos:username@CORP.EXAMPLE
fun String.extractKerberosUsername(): String? {
    // Takes text after the prefix, or empty if there is no prefix, then cuts at the realm suffix.
    // If the suffix is missing, substringBefore keeps the whole remainder, so "kerberos:abc" gives
    // "abc". An empty result at either step gives null.
    return substringAfter("kerberos:", "")
        .takeIf { it.isNotEmpty() }
        ?.substringBefore("@CORP.EXAMPLE")
        ?.takeIf { it.isNotEmpty() }
}

// Extract the Problem Summary section from the markdown content
fun extractProblemSummary(content: String): String {
    // (?s) lets the dot match newlines, and the lazy match stops at the first newline followed by
    // "##" or at end of input. A following "###" subheading also ends the section.
    val regex = "(?s)(## Problem Summary.*?)(?=\\n##|\\Z)".toRegex()
    val matchResult = regex.find(content)
    // For example, "## Problem Summary\n\nX\n\n## Next" captures "## Problem Summary\n\nX\n",
    // which trims and becomes "### Problem Summary\nX". The heading is only rewritten when exactly
    // a blank line follows it. With no match, the whole content is returned.
    return matchResult?.groupValues?.get(1)?.trim()?.replace(
        "## Problem Summary\n\n",
        "### Problem Summary\n"
    ) ?: content
}
