/*
 * Fetches one page of a ticket's comments on the IO dispatcher and returns the result as a Single
 * carrying an epic action. Missing thread names and page size fall back to defaults before the
 * client call. An error list in the response, or any thrown exception, becomes
 * GetTicketCommentsFailure. Otherwise the page's comment fragments and next token become
 * GetTicketCommentsSuccess. Because every exception is caught inside the block, failures are
 * delivered as actions rather than as Single errors.
 */
package com.amazon.sos.incidents.usecases

import com.amazon.sos.backend.MccClient
import com.amazon.sos.incidents.actions.IncidentEpicAction
import com.amazon.sos.log.Logger
import com.amazon.sos.type.ThreadName
import com.amazon.sos.type.isExclusivelyAiThread
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle

class GetTicketCommentsUseCase(
  private val mccClient: MccClient
) {
  operator fun invoke(
    ticketId: String,
    nextCommentToken: String? = null,
    threadNames: List<ThreadName>? = null,
    querySize: Int? = null
  ): Single<IncidentEpicAction> {
    return rxSingle(Dispatchers.IO) {
      try {
        Logger.i(TAG, "invoke", "Trying to get comments for id: $ticketId")

        // If threadNames is null use DEFAULT_THREAD_NAMES else use threadNames.
        val resolvedThreadNames = threadNames ?: MccClient.DEFAULT_THREAD_NAMES
        // An explicit querySize is used as is, for example 20 stays 20; when it is null, an
        // exclusively AI thread list gets 100 and any other list gets 35.
        val resolvedPageSize = querySize ?: if (resolvedThreadNames.isExclusivelyAiThread) 100 else 35

        val commentsResponse = mccClient.getTicketComments(
          ticketId = ticketId,
          nextCommentToken = nextCommentToken,
          threadNames = resolvedThreadNames,
          querySize = resolvedPageSize
        )

        // Handle errors and extract data.
        if (commentsResponse.errors?.isNotEmpty() == true) {
          // Only the first error's message is reported; any further errors are dropped.
          val errorMessage = commentsResponse.errors!![0].message
          return@rxSingle IncidentEpicAction.GetTicketCommentsFailure(
            ticketId = ticketId,
            message = errorMessage,
            threadNames = threadNames
          )
        }

        // This is reached only when errors is null or empty; a null page throws here and ends in
        // the generic failure below.
        val commentsPage = commentsResponse.dataAssertNoErrors.getTicketComments!!
        val aggregatedComments = commentsPage.comments
          .map { it.commentFragment }  // Extract CommentFragment from each entry

        // The caller's original threadNames, which may be null, is echoed back rather than the
        // resolved list.
        return@rxSingle IncidentEpicAction.GetTicketCommentsSuccess(
          ticketId = ticketId,
          comments = aggregatedComments,
          nextCommentToken = commentsPage.nextToken,
          threadNames = threadNames
        )
      } catch (e: Exception) {
        // Client exceptions and the non-null assertion above land here, and the caller gets only a
        // fixed message while the details go to the log.
        Logger.e(TAG, "invoke", "Failed to get comments: ${e.localizedMessage}", e)
        IncidentEpicAction.GetTicketCommentsFailure(
          ticketId = ticketId,
          message = "Failed to retrieve comments.",
          threadNames = threadNames
        )
      }
    }
  }

  companion object {
    const val TAG = "GetTicketCommentsUseCase"
  }
}
