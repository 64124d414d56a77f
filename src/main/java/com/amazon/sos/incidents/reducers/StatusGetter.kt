/*
 * Gives Right(status) when non-null, else Left with the original incident to pass along.
 */
package com.amazon.sos.incidents.reducers

import arrow.core.Either
import arrow.core.left
import arrow.core.right

internal object StatusGetter : (Incident) -> Either<Incident, String> {
    override fun invoke(incident: Incident): Either<Incident, String> {
        return incident.status?.right() ?: incident.left()
    }
}
