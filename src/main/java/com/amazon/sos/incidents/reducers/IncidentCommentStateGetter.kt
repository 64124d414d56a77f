/*
 * Returns the comment state directly; its non-null type needs no Either.
 */
package com.amazon.sos.incidents.reducers

internal object IncidentCommentStateGetter : (Incident) -> IncidentCommentState {
    override fun invoke(incident: Incident): IncidentCommentState {
        return incident.commentState
    }
}
