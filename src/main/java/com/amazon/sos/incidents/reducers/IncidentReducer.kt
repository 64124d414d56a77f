/*
 * Reduces incident actions into AppState, mostly by editing one Incident inside incidentState.byId
 * through Arrow optics, and also touches pagesState for selection, bulk reading and the viewed
 * event. Epic actions come in request and result pairs: a request such as GetTicketComments or
 * CreateComment sets a Loading status, and the matching Success or Failure action later replaces
 * it. Incidents are soft-deleted by a flag, while selection, hold details and comment state live
 * beside them. Helper functions derive an incident's sent and read times from its pages.
 */
package com.amazon.sos.incidents.reducers

import arrow.optics.Every
import arrow.optics.dsl.every
import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.app.reducers.incidentState
import com.amazon.sos.pages.reducers.Page
import com.amazon.sos.pages.reducers.ReadStatus
import java.time.Instant
import arrow.optics.PEvery
import arrow.optics.dsl.index
import arrow.optics.typeclasses.Index
import com.amazon.sos.app.reducers.pagesState
import com.amazon.sos.error.exceptions.MaxisExceptionUtils
import com.amazon.sos.incidents.actions.IncidentEpicAction
import com.amazon.sos.incidents.usecases.checkInAs
import com.amazon.sos.pages.reducers.BulkReadingState
import com.amazon.sos.pages.reducers.PagesState
import com.amazon.sos.pages.reducers.bulkReadingState
import com.amazon.sos.pages.reducers.byId
import com.amazon.sos.pages.reducers.isRead
import com.amazon.sos.pages.reducers.showBulkReadingStatus
import com.amazon.sos.pages.reducers.staySelecting
import com.amazon.sos.pages.reducers.viewingEventId
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Reducer
import com.amazon.sos.type.isExclusivelyAiThread

/**
 * Sent time is the sent time of the most recent page associated with the incident that has one.
 */
fun Incident.sentTime(pagesById: Map<String, Page>): Instant? {
    // asReversed is a view, so the newest page is tried first without copying; missing pages and
    // null sent times are skipped, and null comes back only when no page yields a time.
    return pageIds.asReversed()
        .firstNotNullOfOrNull { pagesById[it]?.sentTime }
}

/**
 * Read time is the latest read time of the pages in the incident. If the most recent page that is not
 * read is found, its read status is returned instead.
 */
fun Incident.readTime(pagesById: Map<String, Page>): ReadStatus {
    // Stays Instant.MIN when none of the incident's pages is in pagesById, so such an incident
    // reads as Read(Instant.MIN) rather than null.
    var latest = Instant.MIN
    // Newest first, the first Unread, ReadError or Loading page ends the walk and its status is
    // returned. With [p1 Read 10:00, p2 Unread, p3 Read 11:00] the result is Unread, and with [p1
    // Read 10:00, p3 Read 11:00] it is Read(11:00).
    pageIds.asReversed().forEach { id ->
        val page = pagesById[id] ?: return@forEach
        when (page.readStatus) {
            is ReadStatus.Unread -> return page.readStatus
            is ReadStatus.ReadError -> return page.readStatus
            is ReadStatus.Loading -> return page.readStatus
            is ReadStatus.Read -> {
                val read = page.readStatus.time
                // Keeps the maximum time, since an older page in pageIds may have been read after
                // a newer one.
                if (read > latest) {
                    latest = read
                }
            }
        }
    }
    return ReadStatus.Read(latest)
}

/**
 * Joins the pageIds of the given incidents in the order of ids; unknown ids add nothing, and a
 * page shared by two incidents appears twice.
 */
fun IncidentState.subPageIds(ids: Iterable<String>) = buildList {
    ids.forEach { addAll(byId[it]?.pageIds ?: emptyList()) }
}

fun deleteIncidents(state: AppState, ids: Set<String>): AppState {
    // First mark all the incidents for delete
    val incidents = AppState.incidentState.byId.every(Every.map()).modify(state) { incident ->
        if (ids.contains(incident.id)) {
            incident.copy(isDeleted = true)
        } else {
            incident
        }
    }
    // Now deselect all the deleted incidents
    return AppState.incidentState.selectedIds.modify(incidents) { it - ids }
}

fun updateIncident(state: AppState, incidentId: String, updateCallback: (Incident) -> Incident): AppState {
    // An unknown id returns the input state as is, and the callback is never called.
    val incident = state.incidentState.byId[incidentId] ?: return state
    val updatedIncidents = updateCallback(incident)
    return state.copy(
        incidentState = state.incidentState.copy(
            byId = state.incidentState.byId + (incidentId to updatedIncidents)
        )
    )
}

class IncidentReducer : Reducer<AppState> {
    /**
     * At most one branch runs, chosen by the action's type, and each builds its result from the
     * input state.
     */
    override fun reduce(action: Action, state: AppState): AppState {
        var newState = state
        val incidentState = state.incidentState

        if (action is IncidentUiAction.ToggleSelect) {
            // Clears staySelecting first, then flips the id's membership: with selectedIds {a},
            // ToggleSelect(a) gives {} and ToggleSelect(b) gives {a, b}.
            newState = (AppState.pagesState + PagesState.staySelecting)
                .set(state, false)
                .let { stateWithoutSelecting ->
                    (AppState.incidentState + IncidentState.selectedIds)
                        .modify(stateWithoutSelecting) { selectedSet ->
                            if (selectedSet.contains(action.id)) {
                                selectedSet.minus(action.id)
                            } else {
                                selectedSet.plus(action.id)
                            }
                        }
                }
        } else if (action is IncidentUiAction.MarkAsRead) {
            // Null when the incident is not in byId; then no page changes, but
            // showBulkReadingStatus is still cleared.
            val incidentPageIds = (
                (AppState.incidentState + IncidentState.byId).index(Index.map(), action.id) + Incident.pageIds
                ).getOrNull(state)
            // Unread pages of the incident go into the loading state while they are being marked as read
            newState = (AppState.pagesState + PagesState.bulkReadingState + BulkReadingState.showBulkReadingStatus)
                .set(state, false)
                .let { stateWithoutBulkReading ->
                    (AppState.pagesState + PagesState.byId)
                        .compose(PEvery.map())
                        .modify(stateWithoutBulkReading) { page ->
                            if (incidentPageIds?.contains(page.id) != true ||
                                page.readStatus.isRead()
                            ) {
                                // Pages outside the incident, or already read according to
                                // isRead(), are returned as they are; a null id list makes the !=
                                // true test skip every page.
                                return@modify page
                            }
                            // PEvery.map() walks every page in pagesState.byId, so only the check
                            // above confines the change to this incident.
                            page.copy(readStatus = ReadStatus.Loading)
                        }
                }
        } else if (action is IncidentUiAction.RefreshIncident) {
            // Stores the action's initial state on the incident; if the incident is missing, the
            // index optic finds no target and the state is unchanged.
            newState = (AppState.incidentState + IncidentState.byId)
                .index(Index.map(), action.id)
                .plus(Incident.incidentActionState)
                .set(state, action.initialActionState)
        } else if (action is IncidentEpicAction.AddPage) {
            // A known incident keeps its place in allIds, and a new id is appended at the end.
            val isExistingIncident = incidentState.byId.containsKey(action.incident.id)
            val updatedAllIds = if (isExistingIncident) {
                incidentState.allIds
            } else {
                incidentState.allIds + action.incident.id
            }
            // The page id is appended only once, so repeating AddPage for the same page leaves
            // pageIds as they are.
            val updatedPageIds = if (action.incident.pageIds.contains(action.page.id)) {
                action.incident.pageIds
            } else {
                action.incident.pageIds + action.page.id
            }
            // The stored entry is replaced by action.incident with the merged pageIds, so its
            // other fields override what byId held.
            newState = state.copy(
                incidentState = incidentState.copy(
                    byId = incidentState.byId +
                        (
                            action.incident.id to action.incident.copy(
                                pageIds = updatedPageIds,
                            )
                            ),
                    allIds = updatedAllIds,
                ),
            )
        } else if (action is IncidentEpicAction.LocalDeleteSuccess) {
            // Built once so that the soft delete and the hold-detail removal use the same ids.
            val deletedIds = action.deletedIds.toSet()
            newState = state
                .let { deleteIncidents(it, deletedIds) }
                .let { stateWithoutIncidents ->
                    (AppState.incidentState + IncidentState.holdDetailsById)
                        .modify(stateWithoutIncidents) {
                            // Hold details of deleted incidents are dropped, while the incidents
                            // stay in byId with isDeleted set.
                            it.minus(deletedIds)
                        }
                }
        } else if (action is IncidentEpicAction.ViewEventSuccess) {
            newState = (AppState.incidentState + IncidentState.byId)
                .index(Index.map(), action.id)
                .plus(Incident.incidentActionState)
                .set(state, IncidentActionState.None)
        } else if (action is IncidentEpicAction.RefreshSuccess) {
            // Replaces the stored incident with the refreshed one but keeps the previous pageIds,
            // so pages added by AddPage survive; an incident absent from byId is not added.
            newState = (AppState.incidentState + IncidentState.byId)
                .index(Index.map(), action.incident.id).modify(state) { prevIncident ->
                    action.incident.copy(
                        pageIds = prevIncident.pageIds,
                        incidentActionState = if (action.isFullLevelOfDetail) {
                            // Only a full level of detail reaches RefreshSuccess; a partial
                            // refresh leaves the incident in Loading.
                            IncidentActionState.RefreshSuccess
                        } else {
                            IncidentActionState.Loading
                        },
                        incidentUiState = IncidentUiState.CAN_ACCESS_TICKET,
                        commentState = if (action.comments != null) {
                            // A union merges the ids, so earlier comments stay and duplicates
                            // collapse.
                            prevIncident.commentState.copy(
                                commentIds = prevIncident.commentState.commentIds.union(action.comments.map { it.commentId }),
                                nextCommentToken = action.nextCommentToken,
                                getTicketCommentsStatus = GetTicketCommentsStatus.Success(Instant.now())
                            )
                        } else {
                            // Without comments, the whole previous comment state is kept,
                            // including tokens and statuses.
                            prevIncident.commentState
                        },
                    )
                }
            // Hold details are written only when present, so a refresh without them keeps older
            // details; the write happens even when the incident is not in byId.
            if (action.holdDetails != null) {
                newState = (AppState.incidentState + IncidentState.holdDetailsById)
                    .modify(newState) {
                        it.plus(action.incident.id to action.holdDetails)
                    }
            }
        } else if (action is IncidentEpicAction.RefreshFailure) {
            // Sets lastUpdated to now and maps the throwable to a UI state, which
            // areTicketActionsAllowed later reads together with the accessLevel stored here.
            val index = (AppState.incidentState + IncidentState.byId)
                .index(Index.map(), action.id)
            newState = index
                .modify(state) {
                    it.copy(
                        lastUpdated = Instant.now(),
                        incidentActionState = IncidentActionState.RefreshFailure,
                        incidentUiState = MaxisExceptionUtils.mapExceptionToIncidentState(action.throwable),
                        accessLevel = action.accessLevel
                    )
                }
        } else if (action is IncidentUiAction.ViewTicketEngagementList) {
            // Only the viewed event id in pagesState changes; the incident itself is untouched.
            newState = (AppState.pagesState + PagesState.viewingEventId)
                .set(state, action.incidentId)
        } else if (action is IncidentEpicAction.TicketUpdateSuccess) {
            newState = (AppState.incidentState + IncidentState.byId)
                .index(Index.map(), action.incidentId)
                .modify(state) {
                    // Clears the pending action. Severity, parsed with Severity.fromString, and
                    // status are replaced only when the action carries them, so null fields keep
                    // the current values.
                    val updatedIncident = it.copy(incidentActionState = IncidentActionState.None)
                        .let { incident ->
                            if (action.severity != null) {
                                incident.copy(severity = Severity.fromString(action.severity))
                            } else {
                                incident
                            }
                        }
                    action.status?.let { status ->
                        updatedIncident.copy(status = status)
                    } ?: updatedIncident
                }
        } else if (action is IncidentEpicAction.TicketUpdateFailure) {
            newState = (AppState.incidentState + IncidentState.byId)
                .index(Index.map(), action.id)
                .plus(Incident.incidentActionState)
                .set(state, IncidentActionState.None)
        } else if (action is IncidentEpicAction.CheckInSuccess) {
            newState = (AppState.incidentState + IncidentState.byId)
                .index(Index.map(), action.id)
                .modify(state) {
                    // Moves an "Assigned" ticket to "Work In Progress" and leaves any other status
                    // as is; the engagement list is checked in only when present.
                    it.copy(
                        status = if (it.status == "Assigned") "Work In Progress" else it.status,
                        incidentActionState = IncidentActionState.None,
                        ticketEngagementList = it.ticketEngagementList?.checkInAs(action.engagement.engagementIdentity)
                    )
                }
        } else if (action is IncidentEpicAction.AddIncidents) {
            // Incoming incidents overwrite stored ones with the same id. toSet keeps first-seen
            // order and drops duplicates, so [a, b] plus [b, c] gives [a, b, c].
            newState = AppState.incidentState
                .modify(state) {
                    it.copy(
                        byId = incidentState.byId + action.newIncidents.associateBy { it.id },
                        allIds = (incidentState.allIds + action.newIncidents.map { it.id }).toSet().toList()
                    )
                }
        } else if (action is IncidentEpicAction.GetTicketComments) {
            // An AI-only request keeps an AI status that is already Success, with its old time,
            // and sets any other AI status to Loading; other requests always set the ticket status
            // to Loading.
            newState = (AppState.incidentState + IncidentState.byId)
                .index(Index.map(), action.ticketId)
                .modify(state) { prevIncident ->
                    prevIncident.copy(
                        commentState = if (action.threadNames.isExclusivelyAiThread)
                            prevIncident.commentState.copy(
                                getAiCommentsStatus = when (val status = prevIncident.commentState.getAiCommentsStatus) {
                                    is GetTicketCommentsStatus.Success -> status
                                    else -> GetTicketCommentsStatus.Loading
                                }
                            )
                        else
                            prevIncident.commentState.copy(
                                getTicketCommentsStatus = GetTicketCommentsStatus.Loading
                            )
                    )
                }
        } else if (action is IncidentEpicAction.GetTicketCommentsSuccess) {
            // Both kinds of fetch add to the one commentIds set. AI-only threads update
            // aiNextToken and getAiCommentsStatus, and other threads update nextCommentToken and
            // getTicketCommentsStatus.
            newState = (AppState.incidentState + IncidentState.byId)
                .index(Index.map(), action.ticketId)
                .modify(state) { prevIncident ->
                    prevIncident.copy(
                        commentState = if (action.threadNames.isExclusivelyAiThread)
                            prevIncident.commentState.copy(
                                commentIds = prevIncident.commentState.commentIds.union(action.comments.map { it.commentId }),
                                aiNextToken = action.nextCommentToken,
                                getAiCommentsStatus = GetTicketCommentsStatus.Success(Instant.now())
                            )
                        else
                            prevIncident.commentState.copy(
                                commentIds = prevIncident.commentState.commentIds.union(action.comments.map { it.commentId }),
                                nextCommentToken = action.nextCommentToken,
                                getTicketCommentsStatus = GetTicketCommentsStatus.Success(Instant.now())
                            )
                    )
                }
        } else if (action is IncidentEpicAction.GetTicketCommentsFailure) {
            // The message lands in the status of the thread kind the request used, leaving the
            // other kind's status alone.
            newState = (AppState.incidentState + IncidentState.byId)
                .index(Index.map(), action.ticketId)
                .modify(state) { prevIncident ->
                    prevIncident.copy(
                        commentState = if (action.threadNames.isExclusivelyAiThread)
                            prevIncident.commentState.copy(getAiCommentsStatus = GetTicketCommentsStatus.Failure(action.message))
                        else
                            prevIncident.commentState.copy(getTicketCommentsStatus = GetTicketCommentsStatus.Failure(action.message))
                    )
                }
        } else if (action is IncidentEpicAction.CreateComment) {
            // Only the create status changes here; commentIds grow only on success.
            newState = (AppState.incidentState + IncidentState.byId)
                .index(Index.map(), action.ticketId)
                .modify(state) { prevIncident ->
                    prevIncident.copy(
                        commentState = prevIncident.commentState.copy(
                            createTicketCommentStatus = CreateTicketCommentStatus.Loading
                        )
                    )
                }
        } else if (action is IncidentEpicAction.CreateCommentSuccess) {
            // The new id joins commentIds, and the id, ticket and comment are kept in the Success
            // status.
            newState = (AppState.incidentState + IncidentState.byId)
                .index(Index.map(), action.ticketId)
                .modify(state) { prevIncident ->
                    prevIncident.copy(
                        commentState = prevIncident.commentState.copy(
                            commentIds = prevIncident.commentState.commentIds + action.commentId,
                            createTicketCommentStatus = CreateTicketCommentStatus.Success(
                                action.commentId,
                                action.ticketId,
                                action.comment
                            ),
                            postedAiCommentIds = action.sourceAiCommentId?.let {
                                // Records the AI comment the post came from; a null source leaves
                                // the set unchanged.
                                prevIncident.commentState.postedAiCommentIds + it
                            } ?: prevIncident.commentState.postedAiCommentIds
                        )
                    )
                }
        } else if (action is IncidentEpicAction.CreateCommentFailure) {
            // A failed post stores only the message, leaving commentIds and the draft input
            // untouched.
            newState = (AppState.incidentState + IncidentState.byId)
                .index(Index.map(), action.ticketId)
                .modify(state) { prevIncident ->
                    prevIncident.copy(
                        commentState = prevIncident.commentState.copy(
                            createTicketCommentStatus = CreateTicketCommentStatus.Failure(action.message)
                        )
                    )
                }
        } else if (action is IncidentUiAction.ViewAssociatedPagesList) {
            // Records which ticket's associated pages are shown; byId is unchanged.
            newState = AppState.incidentState
                .modify(state) {
                    it.copy(currentTicketId = action.incidentId)
                }
        } else if (action is IncidentUiAction.LeaveCreateCommentView && action.incidentId != null) {
            // The draft is kept, and seeds the field on the next visit to the create screen.
            newState = (AppState.incidentState + IncidentState.byId)
                .index(Index.map(), action.incidentId)
                .modify(state) { it.copy(commentState = it.commentState.copy(createCommentInput = action.input)) }
        }
        // An action matched by no branch, or a LeaveCreateCommentView without an incident id,
        // returns the input state itself.
        return newState
    }
}
