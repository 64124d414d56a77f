@file:JvmName("CheckInAsUseCaseKt")

package com.amazon.sos.incidents.usecases

import com.amazon.sos.incidents.reducers.Identity
import com.amazon.sos.incidents.reducers.TicketEngagement
import java.time.Instant

/**
 * Marks the ticketEngagement with the same engagementIdentity as engaged now, or adds a new engaged ticketEngagement at the end if none exists
 * Returns a new ticketEngagement list
 */
fun List<TicketEngagement>.checkInAs(
        engagementIdentity: Identity
    ): List<TicketEngagement> =
    if (any { it.engagementIdentity == engagementIdentity})
        /**
         * Every entry matching the identity is updated and list order is kept; a new engagement
         * goes only at the end, and the receiver is never changed.
         */
        map {
            if (it.engagementIdentity == engagementIdentity)
                it.copy(status = "Engaged", lastUpdatedDate = Instant.now())
            else
                it
        }
    else
        plus(
            TicketEngagement(
                engagementIdentity = engagementIdentity,
                status = "Engaged",
                lastUpdatedDate = Instant.now()
            )
        )
