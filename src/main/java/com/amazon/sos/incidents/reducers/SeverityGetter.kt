/*
 * Gives Right(severity) when set, otherwise Left holding the same incident so callers can
 * short-circuit.
 */
package com.amazon.sos.incidents.reducers

import arrow.core.Either
import arrow.core.left
import arrow.core.right

internal object SeverityGetter : (Incident) -> Either<Incident, Severity> {
    override fun invoke(incident: Incident): Either<Incident, Severity> {
        return incident.severity?.right() ?: incident.left()
    }
}
