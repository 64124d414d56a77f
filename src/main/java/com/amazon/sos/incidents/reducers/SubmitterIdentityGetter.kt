/*
 * Gives Right(submitterIdentity) when present, and when it is null, Left returns the incident
 * itself so a pipeline can stop early.
 */
package com.amazon.sos.incidents.reducers

import arrow.core.Either
import arrow.core.left
import arrow.core.right

internal object SubmitterIdentityGetter : (Incident) -> Either<Incident, Identity> {
    override fun invoke(incident: Incident): Either<Incident, Identity> {
        return incident.submitterIdentity?.right() ?: incident.left()
    }
}
