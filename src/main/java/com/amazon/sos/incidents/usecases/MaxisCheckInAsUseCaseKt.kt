/*
 * Marks an engagement id as "Engaged" in a list of ticket engagements, appending a new entry if
 * the id is absent.
 */
@file:JvmName("MaxisCheckInAsUseCaseKt")

package com.amazon.sos.incidents.usecases

import com.amazon.sos.backend.MaxisTicketEngagement

fun List<MaxisTicketEngagement>.checkInAs(id: String): List<MaxisTicketEngagement> {
    // Every matching entry is updated, and the order and size of the list are kept.
    return if (this.any { it.id == id }) {
        this.map { if (it.id == id) it.copy(status = "Engaged") else it }
    } else {
        this.plus(
            MaxisTicketEngagement(
                id = id,
                status = "Engaged"
            )
        )
    }
}
