/*
 * Builds the incident's comment list for display, keeping only comments whose thread is in the
 * shared thread filter and sorting them ascending by createdAt. The result goes to Comments along
 * with the filter, the incident's next-comment token and its create and fetch comment statuses.
 */
package com.amazon.sos.event_details.ui.comments

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import com.amazon.sos.fragment.CommentFragment
import com.amazon.sos.incidents.reducers.Incident
import com.amazon.sos.type.ThreadName

internal class MainCommentsBoxContent(
    private val commentList: List<CommentFragment>,
    private val threadFilter: SnapshotStateList<ThreadName>,
    private val incident: Incident
) {

    @Composable
    operator fun invoke(pullToRefreshBox: BoxScope) {
        Comments(
            commentList.filter {
                // Reading the snapshot list during composition lets the list be filtered again
                // when threads are toggled.
                threadFilter.contains(
                    it.threadName
                )
            }.sortedWith(CommentCreatedAtComparator()).toMutableStateList(),
            threadFilter,
            Modifier,
            incident.commentState.nextCommentToken,
            incident.commentState.createTicketCommentStatus,
            incident.commentState.getTicketCommentsStatus
        )
    }
}
