package com.amazon.sos.send_page.reducers

import com.amazon.sos.events_list.ui.EventsViewSelector
import com.amazon.sos.type.EngagementType

/**
 *
 * Generates the send page form from the current state view. Conditionally
 * either uses the paged data or incident details as default form values.
 *
 * @param eventsViewSelector State of the Events Screen
 *
 * @return EventEngagementForm to initialize the UI
 *
 */
fun generateEventEngagementForm(
    eventsViewSelector: EventsViewSelector,
    sendPageFormType: EngagementType
): EventEngagementForm {
    // An incident found for the viewed id must have at least one page id, because last() throws on
    // an empty list. A null last id falls back to viewingEventId.
    val viewingEventId = eventsViewSelector.pagesState.viewingEventId
    // If we have an incident page, we'll use that data,
    // otherwise we default to the pageId
    val (shortIncidentId, incidentId, pageId) =
        (eventsViewSelector.incidentState.byId[viewingEventId])
            ?.let { incident ->
                Triple(incident.shortId, incident.id, (incident.pageIds.last() ?: viewingEventId))
            } ?: Triple(null, null, viewingEventId)

    // pageId is the incident's latest page when one matched. A missing page or null fields give
    // empty strings.
    val (subject, content) =
        (eventsViewSelector.pagesState.byId[pageId])
            ?.let { Pair(it.subject ?: "", it.content ?: "") }
            ?: Pair("", "")

    return EventEngagementForm(
        pageId = pageId,
        incident = incidentId,
        content = content,
        subject = subject,
        shortIncidentId = shortIncidentId,
        sendPageFormType = sendPageFormType
    )
}
