/*
 * Shows a page event's details as a vertical column with 16dp gaps: a subject card, delivery info,
 * a conference bridge table when there are bridges, and a content card. Blank or missing text
 * falls back to string resources. A read time is passed on only when the page has been read.
 * PageDetails does not scroll by itself, so the preview supplies padding and vertical scrolling
 * through the modifier.
 */
package com.amazon.sos.event_details.ui.layouts

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.event_details.ui.conference.ConferenceBridgeTable
import com.amazon.sos.event_details.ui.page_components.DeliveryInfo
import com.amazon.sos.event_details.ui.page_components.TitleContentCard
import com.amazon.sos.events_list.ui.EventListItem
import com.amazon.sos.events_list.ui.EventListItemDefaults
import com.amazon.sos.pages.reducers.ReadStatus

@Composable
fun PageDetails(
    pageListItem: EventListItem.Page,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // This empty spacer still takes a slot in spacedBy, so it puts one 16dp gap above the
        // first card.
        Spacer(modifier = Modifier)

        TitleContentCard(
            title = stringResource(R.string.subject),
            content = pageListItem.title.ifBlank { stringResource(R.string.no_subject) },
            icon = R.drawable.outline_short_text_24,
        )

        // Any status other than ReadStatus.Read leaves readTime null, and DeliveryInfo then
        // receives null instead of epoch millis.
        val readTime =
            when (val status = pageListItem.readStatus) {
                is ReadStatus.Read -> status.time
                else -> null
            }

        DeliveryInfo(
            readTime = readTime?.toEpochMilli(),
            sentTime = pageListItem.sentTime.toEpochMilli(),
            from = pageListItem.from,
            to = pageListItem.to,
        )

        // The table animates in and out, and it is shown only while the page has at least one
        // conference bridge.
        AnimatedVisibility(visible = pageListItem.conferenceBridges.isNotEmpty()) {
            ConferenceBridgeTable(
                pageListItem.conferenceBridges,
            )
        }

        // Content is nullable, so two fallbacks are needed: a blank value such as "  " maps to
        // no_content through ifBlank, and null maps to it through the elvis.
        TitleContentCard(
            title = stringResource(R.string.content),
            content = pageListItem.content?.ifBlank { stringResource(R.string.no_content) }
                ?: stringResource(R.string.no_content),
            icon = R.drawable.outline_text_snippet_24,
        )

        // This 16dp spacer adds to the 16dp arrangement gap before it, leaving 32dp below the
        // content card at the end of the scroll.
        Spacer(
            modifier = Modifier.height(16.dp),
        )
    }
}

@Composable
fun PageDetailsPreview() {
    PagingTheme {
        PageDetails(
            pageListItem = EventListItemDefaults.DEFAULT_PAGE,
            modifier =
                Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxSize()
                    .fillMaxHeight()
                    .verticalScroll(
                        state = rememberScrollState(),
                    ),
        )
    }
}
