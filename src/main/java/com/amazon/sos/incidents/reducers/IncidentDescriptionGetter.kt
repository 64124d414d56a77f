/*
 * Right holds the description text when non-null; a missing description returns Left with the same
 * incident.
 */
package com.amazon.sos.incidents.reducers

import arrow.core.Either
import arrow.core.left
import arrow.core.right

internal object IncidentDescriptionGetter : (Incident) -> Either<Incident, String> {
    override fun invoke(incident: Incident): Either<Incident, String> {
        return incident.description?.right() ?: incident.left()
    }
}
