/*
 * Right holds the engage target list when non-null, even if empty; null yields Left with the
 * incident.
 */
package com.amazon.sos.incidents.reducers

import arrow.core.Either
import arrow.core.left
import arrow.core.right

internal object IncidentEngageTargetsGetter : (Incident) -> Either<Incident, List<Identity>> {
    override fun invoke(incident: Incident): Either<Incident, List<Identity>> {
        return incident.engageTargets?.right() ?: incident.left()
    }
}
