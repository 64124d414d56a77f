/*
 * Declares the closed set of incident actions, each an Action, covering refreshes, ticket metadata
 * and comments, ticket updates, check-ins, pages, local deletes and event views. Most requests
 * have a Success and a Failure or Error variant, and the failures carry a Throwable or a message.
 * Because the interface is sealed, a `when` over it can be exhaustive, so adding a variant forces
 * every such `when` to handle it.
 */
package com.amazon.sos.incidents.actions

import com.amazon.sos.events_list.ui.EventListItem
import com.amazon.sos.fragment.CommentFragment
import com.amazon.sos.incidents.reducers.HoldDetails
import com.amazon.sos.incidents.reducers.Incident
import com.amazon.sos.incidents.reducers.IncidentActionState
import com.amazon.sos.incidents.reducers.TicketEngagement
import com.amazon.sos.pages.reducers.Page
import com.amazon.sos.redux.core.Action
import com.amazon.sos.type.AccessLevel
import com.amazon.sos.type.ContentType
import com.amazon.sos.type.ThreadName

sealed interface IncidentEpicAction : Action {
    data class GetTicketMetadata(val incident: Incident) : IncidentEpicAction

    /**
     * Built with only an incident, this reports a full-detail refresh with no comments, no comment
     * token and no hold details.
     */
    data class RefreshSuccess(
        val incident: Incident,
        val comments: List<CommentFragment>? = null,
        val nextCommentToken: String? = null,
        val isFullLevelOfDetail: Boolean = true,
        val holdDetails: HoldDetails? = null
    ) : IncidentEpicAction
    /**
     * When no access level is passed, the failure is recorded as PRIVATE.
     */
    data class RefreshFailure(
        val id: String,
        val throwable: Throwable,
        val accessLevel: AccessLevel = AccessLevel.PRIVATE
    ) : IncidentEpicAction
    /**
     * These fields mirror GetTicketComments, so the token and thread names of a request can be
     * echoed back in its result.
     */
    data class GetTicketCommentsSuccess(
        val ticketId: String,
        val comments: List<CommentFragment>,
        val nextCommentToken: String? = null,
        val threadNames: List<ThreadName>? = null
    ) : IncidentEpicAction
    data class GetTicketCommentsFailure(
        val ticketId: String,
        val message: String,
        val threadNames: List<ThreadName>? = null
    ) : IncidentEpicAction
    /**
     * Status and severity are nullable, so a success may report either field, both or neither.
     */
    data class TicketUpdateSuccess(
        val incidentId: String,
        val status: String?,
        val severity: String?
    ) : IncidentEpicAction
    data class TicketUpdateFailure(val id: String, val throwable: Throwable) : IncidentEpicAction
    data class CheckInSuccess(val id: String, val engagement: TicketEngagement) : IncidentEpicAction
    data class CheckInError(val id: String, val throwable: Throwable) : IncidentEpicAction
    data class AddPage(val incident: Incident, val page: Page, val refresh: Boolean) : IncidentEpicAction
    data class AddIncidents(val newIncidents: Iterable<Incident>) : IncidentEpicAction
    /**
     * CreateComment is the only variant shown that overrides eventTag; its value defaults to
     * "CreateComment" unless the caller passes another.
     */
    data class CreateComment(
        val ticketId: String,
        val message: String,
        val threadName: ThreadName,
        val contentType: ContentType,
        // ID of the AI comment this comment is created from, if any.
        val sourceAiCommentId: String? = null,
        override val eventTag: String = "CreateComment"
    ) : IncidentEpicAction

    /**
     * This carries the same optional sourceAiCommentId as CreateComment and is null unless one is
     * supplied.
     */
    data class CreateCommentSuccess(
        val commentId: String,
        val ticketId: String,
        val comment: CommentFragment,
        // ID of the AI comment the new comment was created from, if any.
        val sourceAiCommentId: String? = null
    ) : IncidentEpicAction

    data class CreateCommentFailure(
        val ticketId: String,
        val message: String,
        val sourceAiCommentId: String? = null
    ) : IncidentEpicAction

    data class LocalDeleteSuccess(val deletedIds: Iterable<String>) : IncidentEpicAction
    data class LocalDeleteError(val throwable: Throwable) : IncidentEpicAction
    /**
     * Without arguments this asks for comments with no paging token and no thread names, in the
     * UserInitiatedLoading state.
     */
    data class GetTicketComments(
        val ticketId: String,
        val nextCommentToken: String? = null,
        val threadNames: List<ThreadName>? = null,
        val initialActionState: IncidentActionState = IncidentActionState.UserInitiatedLoading
    ) : IncidentEpicAction
    /**
     * The request holds the whole incident list item, while ViewEventSuccess holds only an id
     * string.
     */
    data class ViewEvent(val event: EventListItem.Incident) : IncidentEpicAction
    data class ViewEventSuccess(val id: String) : IncidentEpicAction
}
