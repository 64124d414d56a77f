/*
 * Yields Right with the assignee identity when present, otherwise Left carrying the same incident
 * back unchanged.
 */
package com.amazon.sos.incidents.reducers

import arrow.core.Either
import arrow.core.left
import arrow.core.right

internal object IncidentAssigneeIdentityGetter : (Incident) -> Either<Incident, Identity> {
    override fun invoke(incident: Incident): Either<Incident, Identity> {
        return incident.assigneeIdentity?.right() ?: incident.left()
    }
}
