/*
 * Gives Right with the engagement list when non-null, even if empty, and only null yields
 * Left(incident).
 */
package com.amazon.sos.incidents.reducers

import arrow.core.Either
import arrow.core.left
import arrow.core.right

internal object TicketEngagementListGetter : (Incident) -> Either<Incident, List<TicketEngagement>> {
    override fun invoke(incident: Incident): Either<Incident, List<TicketEngagement>> {
        return incident.ticketEngagementList?.right() ?: incident.left()
    }
}
