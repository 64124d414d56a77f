/*
 * Gives Right(title) when set, and a null title yields Left carrying the incident unchanged.
 */
package com.amazon.sos.incidents.reducers

import arrow.core.Either
import arrow.core.left
import arrow.core.right

internal object TitleGetter : (Incident) -> Either<Incident, String> {
    override fun invoke(incident: Incident): Either<Incident, String> {
        return incident.title?.right() ?: incident.left()
    }
}
