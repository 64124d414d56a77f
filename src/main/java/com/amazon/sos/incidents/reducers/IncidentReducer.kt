package com.amazon.sos.incidents.reducers

import arrow.optics.Every
import arrow.optics.dsl.every
import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.app.reducers.incidentState
import com.amazon.sos.pages.reducers.Page
import com.amazon.sos.pages.reducers.ReadStatus
import java.time.Instant

/**
 * Sent time is the sent time of the most recent page associated with the incident that has one.
 */
fun Incident.sentTime(pagesById: Map<String, Page>): Instant? {
    // Skips pages absent from the map or without a sentTime; null when none has one.
    return pageIds.asReversed()
        .firstNotNullOfOrNull { pagesById[it]?.sentTime }
}

/**
 * Read time is the latest read time of the pages in the incident. If the most recent page that is not
 * read is found, its read status is returned instead.
 */
fun Incident.readTime(pagesById: Map<String, Page>): ReadStatus {
    // If no Read page is found, or pageIds is empty, the result is Read(Instant.MIN).
    var latest = Instant.MIN
    // Walks newest first, skipping ids missing from pagesById; the first Unread, Loading or
    // ReadError page wins even after Read pages were seen.
    pageIds.asReversed().forEach { id ->
        val page = pagesById[id] ?: return@forEach
        when (page.readStatus) {
            is ReadStatus.Unread -> return page.readStatus
            is ReadStatus.ReadError -> return page.readStatus
            is ReadStatus.Loading -> return page.readStatus
            is ReadStatus.Read -> {
                val read = page.readStatus.time
                if (read > latest) {
                    latest = read
                }
            }
        }
    }
    return ReadStatus.Read(latest)
}

fun IncidentState.subPageIds(ids: Iterable<String>) = buildList {
    // Unknown incident ids add nothing; duplicate page ids are kept.
    ids.forEach { addAll(byId[it]?.pageIds ?: emptyList()) }
}

fun deleteIncidents(state: AppState, ids: Set<String>): AppState {
    // First mark all the incidents for delete
    val incidents = AppState.incidentState.byId.every(Every.map()).modify(state) { incident ->
        if (ids.contains(incident.id)) {
            // Flagged only, not removed from byId; ids with no incident are ignored.
            incident.copy(markedForDeletion = true)
        } else {
            incident
        }
    }
    // Now deselect all the deleted incidents
    return AppState.incidentState.selectedIds.modify(incidents) { it - ids }
}

fun updateIncident(state: AppState, incidentId: String, updateCallback: (Incident) -> Incident): AppState {
    // An unknown id returns state unchanged, and the callback is never invoked.
    val incident = state.incidentState.byId[incidentId] ?: return state
    val updatedIncidents = updateCallback(incident)
    return state.copy(
        incidentState = state.incidentState.copy(
            byId = state.incidentState.byId + (incidentId to updatedIncidents)
        )
    )
}
