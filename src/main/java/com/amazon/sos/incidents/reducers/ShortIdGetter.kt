/*
 * Gives Right(shortId) if present, while a null shortId yields Left wrapping the incident
 * unchanged.
 */
package com.amazon.sos.incidents.reducers

import arrow.core.Either
import arrow.core.left
import arrow.core.right

internal object ShortIdGetter : (Incident) -> Either<Incident, String> {
    override fun invoke(incident: Incident): Either<Incident, String> {
        return incident.shortId?.right() ?: incident.left()
    }
}
