/*
 * Keeps the comment cache in the incident state. Each handled action rebuilds incidentState
 * through modify, either pointing currentTicketId at a ticket or merging comments into
 * commentsById keyed by comment id. Merges use map plus, so incoming entries replace existing ones
 * with the same id, and nothing is ever removed.
 */
package com.amazon.sos.incidents.reducers

import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.app.reducers.incidentState
import com.amazon.sos.incidents.actions.IncidentEpicAction
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Reducer

class CommentsReducer : Reducer<AppState> {
    override fun reduce(
        action: Action,
        state: AppState,
    ): AppState =
        when (action) {
            is IncidentUiAction.ViewCommentList -> {
                AppState.incidentState.modify(state) { incident ->
                    incident.copy(currentTicketId = action.incidentId)
                }
            }
            is IncidentEpicAction.RefreshSuccess -> {
                AppState.incidentState.modify(state) { incident ->
                    val commentsById =
                        action.comments?.let { comments ->
                            val commentMap = comments.withIndex().associate { it.value.commentId to it.value }
                            // A null comment list leaves the map as it is. For example, {a: A1}
                            // merged with [a: A2, b: B] gives {a: A2, b: B}.
                            incident.commentsById + commentMap
                        } ?: incident.commentsById

                    incident.copy(commentsById = commentsById)
                }
            }
            is IncidentEpicAction.GetTicketCommentsSuccess -> {
                AppState.incidentState.modify(state) { incident ->
                    incident.copy(
                        commentsById =
                            incident.commentsById +
                                action.comments.associateBy { it.commentId },
                    )
                }
            }
            is IncidentEpicAction.CreateCommentSuccess -> {
                // The key comes from action.commentId, not from a field of the comment itself.
                AppState.incidentState.modify(state) { incident ->
                    incident.copy(
                        commentsById =
                            incident.commentsById +
                                mapOf(
                                    action.commentId to action.comment,
                                ),
                    )
                }
            }
            else -> {
                // Unhandled actions return the same state instance.
                state
            }
        }
}
