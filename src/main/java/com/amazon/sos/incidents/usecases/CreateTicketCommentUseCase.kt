/*
 * Sends a create-comment mutation through the client and turns the outcome into an incident action
 * for the reactive flow. The call runs in an rxSingle coroutine block. On success it builds a
 * local CommentFragment from the caller's inputs and the returned comment id. Any exception inside
 * the block, including GraphQL errors rethrown as MccException, is logged and becomes a
 * CreateCommentFailure action instead of an error signal.
 */
package com.amazon.sos.incidents.usecases

import com.amazon.sos.CreateTicketCommentMutation
import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.backend.MccClient
import com.amazon.sos.error.MccException
import com.amazon.sos.fragment.CommentFragment
import com.amazon.sos.fragment.MessageFragment
import com.amazon.sos.fragment.TicketIdentity
import com.amazon.sos.incidents.actions.IncidentEpicAction
import com.amazon.sos.log.Logger
import com.amazon.sos.type.ContentType
import com.amazon.sos.type.ThreadName
import com.amazon.sos.type.TicketIdentityNamespace
import com.apollographql.apollo3.api.ApolloResponse
import io.reactivex.Single
import java.time.Instant
import kotlinx.coroutines.rx2.rxSingle

/**
 * Use case for creating comment on a ticket.
 */
class CreateTicketCommentUseCase(
    val mccClient: MccClient,
    private val federatedTokenGetter: FederatedTokenGetter
) {
    /**
     * @param ticketId Id of a ticket that we want to comment
     * @param threadName variant of ThreadName of a comment
     * @param contentType variant of ContentType of a comment
     * @param message Text content of a comment
     * @param sourceAiCommentId AI comment id that was the source of this comment
     */
    operator fun invoke(
        ticketId: String,
        threadName: ThreadName,
        contentType: ContentType,
        message: String,
        sourceAiCommentId: String? = null
    ): Single<IncidentEpicAction> {
        // The author is read when invoke is called, not when the Single is subscribed, so a later
        // token change does not affect this comment.
        val author = federatedTokenGetter.sub
        return rxSingle {
            try {
                Logger.i(TAG, "invoke", "Trying to create comment for incident: $ticketId")
                val response: ApolloResponse<CreateTicketCommentMutation.Data> =
                    mccClient.createTicketComment(
                        ticketId,
                        threadName.name,
                        message,
                        contentType
                    )
                // Declared without a value so that the only path that assigns it is the success
                // branch.
                val commentId: String
                // Errors take precedence even when data is also present. Only the first error's
                // code and message are used.
                if (!response.errors.isNullOrEmpty()) {
                    val extensions = response.errors?.get(0)?.extensions
                    Logger.e("UpdateTicketUseCase", "invoke", "Error creating comment: ${extensions?.get("code")}")
                    val mccException = response.errors?.get(0)?.message?.let { MccException(it) }
                    throw mccException!!
                } else {
                    // If the mutation returns no data, no result or no comment id, the non-null
                    // assertions throw, and the catch below turns that into a failure action.
                    commentId = response.data!!.createTicketComment!!.commentId!!
                }
                Logger.i(TAG, "invoke", "Successfully created comment with id: $commentId")

                // The comment is rebuilt from the values that were sent rather than fetched back
                // from the server.
                val messageFragment = MessageFragment(message, contentType)
                // Both timestamps come from the device clock at this point, not from the server.
                val comment = CommentFragment(
                    ticketId = ticketId,
                    commentId = commentId,
                    threadName = threadName,
                    author = CommentFragment.Author("", TicketIdentity(TicketIdentityNamespace.MIDWAY, author)),
                    message = CommentFragment.Message("",messageFragment),
                    createdAt = Instant.now(),
                    lastUpdatedAt = Instant.now()
                )
                // The source AI comment id is passed through unchanged on both outcomes, so the
                // receiver can match the result to its origin.
                IncidentEpicAction.CreateCommentSuccess(commentId, ticketId, comment, sourceAiCommentId = sourceAiCommentId)
            } catch (e: Exception) {
                Logger.e(TAG, "invoke", "Failed to create comment: ${e.localizedMessage}", e)
                // When the exception has no message, the fixed text is used instead, so the
                // failure action always carries a message.
                IncidentEpicAction.CreateCommentFailure(
                    ticketId = ticketId,
                    message = e.message ?: "Error creating comment.",
                    sourceAiCommentId = sourceAiCommentId
                )
            }
        }
    }
    companion object {
        const val TAG = "CreateTicketCommentUseCase"
    }
}
