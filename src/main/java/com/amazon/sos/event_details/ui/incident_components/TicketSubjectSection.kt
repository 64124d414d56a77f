/*
 * Draws a padded card holding one subject row, passing the content type and loading flag through
 * to that row, plus a themed preview built on a default incident item.
 */
package com.amazon.sos.event_details.ui.incident_components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.event_details.ui.page_components.TitleContentVertical
import com.amazon.sos.event_details.ui.utils.CardSection
import com.amazon.sos.events_list.ui.EventListItem
import com.amazon.sos.events_list.ui.EventListItemDefaults
import com.amazon.sos.type.ContentType

@Composable
fun TicketSubjectSection(
    eventListItem: EventListItem,
    pageSubject: String?,
    modifier: Modifier = Modifier,
    type: ContentType = ContentType.PLAINTEXT,
    isLoading: Boolean = false
) {
    // The caller's modifier goes to the card; the inner column builds its own.
    CardSection(modifier) {
        // The 4dp spacing applies between the column's children, which here is a single row.
        Column(modifier = Modifier.padding(16.dp).fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // Falls back to the list item's title when the page has no subject
            TitleContentVertical(
                title = "Subject",
                content = pageSubject ?: eventListItem.title,
                type = type,
                icon = R.drawable.outline_short_text_24,
                loading = isLoading
            )
        }
    }
}

@Preview
@Composable
fun TicketSubjectPreview() {
    // The preview passes a null subject, so it shows the default incident's title.
    PagingTheme { TicketSubjectSection(eventListItem = EventListItemDefaults.DEFAULT_INCIDENT, pageSubject = null) }
}
