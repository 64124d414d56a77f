/*
 * Holds the comment state of one incident: known comment ids, paging tokens and fetch statuses
 * kept apart for ticket and AI threads, the post status, and an unsent draft.
 */
package com.amazon.sos.incidents.reducers

data class IncidentCommentState(
    val commentIds: Set<String> = emptySet(),
    val nextCommentToken: String? = null,
    val getTicketCommentsStatus: GetTicketCommentsStatus? = null,
    val createTicketCommentStatus: CreateTicketCommentStatus? = null,
    val aiNextToken: String? = null,
    val getAiCommentsStatus: GetTicketCommentsStatus? = null,
    val postedAiCommentIds: Set<String> = emptySet(),
    val createCommentInput: String? = null,
)
