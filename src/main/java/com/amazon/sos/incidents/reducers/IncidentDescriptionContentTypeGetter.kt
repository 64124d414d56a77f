/*
 * Gives Right with the description's ContentType when set, otherwise Left holding the incident
 * itself, whether or not description is set.
 */
package com.amazon.sos.incidents.reducers

import arrow.core.Either
import arrow.core.left
import arrow.core.right

import com.amazon.sos.type.ContentType

internal object IncidentDescriptionContentTypeGetter : (Incident) -> Either<Incident, ContentType> {
    override fun invoke(incident: Incident): Either<Incident, ContentType> {
        return incident.descriptionContentType?.right() ?: incident.left()
    }
}
