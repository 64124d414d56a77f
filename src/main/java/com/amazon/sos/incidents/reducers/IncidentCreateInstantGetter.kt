/*
 * Gives Right with the creation Instant when recorded; a null createInstant yields Left containing
 * the original incident instead.
 */
package com.amazon.sos.incidents.reducers

import arrow.core.Either
import arrow.core.left
import arrow.core.right

import java.time.Instant

internal object IncidentCreateInstantGetter : (Incident) -> Either<Incident, Instant> {
    override fun invoke(incident: Incident): Either<Incident, Instant> {
        return incident.createInstant?.right() ?: incident.left()
    }
}
