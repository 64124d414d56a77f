/*
 * Gives Right with the conference call details if non-null, else Left wrapping the untouched
 * incident so the caller still holds it.
 */
package com.amazon.sos.incidents.reducers

import arrow.core.Either
import arrow.core.left
import arrow.core.right

import com.amazon.sos.event_details.ui.conference.ConfCallDetails

internal object IncidentConfCallDetailsGetter : (Incident) -> Either<Incident, ConfCallDetails> {
    override fun invoke(incident: Incident): Either<Incident, ConfCallDetails> {
        return incident.confCallDetails?.right() ?: incident.left()
    }
}
