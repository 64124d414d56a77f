/*
 * States of creating a ticket comment: loading, failure with a message, or success holding the new
 * comment's id, its ticket id and the comment fragment.
 */
package com.amazon.sos.incidents.reducers

import com.amazon.sos.fragment.CommentFragment
import com.amazon.sos.util.Displayable

sealed interface CreateTicketCommentStatus : Displayable {
    data object Loading : CreateTicketCommentStatus

    data class Failure(
        val message: String,
    ) : CreateTicketCommentStatus

    data class Success(
        val commentId: String,
        val ticketId: String,
        val comment: CommentFragment,
    ) : CreateTicketCommentStatus
}
