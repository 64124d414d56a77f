/*
 * Adds lookup and counting helpers for engagement lists. People are matched by email address or by
 * identity value, and only the status "Engaged" counts as checked in.
 */
@file:JvmName("TicketEngagementKt")

package com.amazon.sos.incidents.reducers

import com.amazon.sos.backend.MaxisUser

fun List<TicketEngagement>.getPrimaryResolverEngagement(
        subjectParsedTo: String?
): TicketEngagement? {
    // A null parsed subject means there is no resolver, so the method returns null at once.
    // Otherwise a fixed domain is appended and the first engagement with that exact address wins.
    val primaryResolverEmailAddress: String = subjectParsedTo?.plus("@company.example") ?: return null

    return this.find { engagement -> engagement.engagedEmailAddress == primaryResolverEmailAddress }
}

fun List<TicketEngagement>?.getUserEngagement(userAlias: String): TicketEngagement {
    val oldUsername = MaxisUser(userAlias).toString()
    // When the list is null or has no matching identity value, a placeholder in the "Notified"
    // state is built, so callers never get null.
    return this?.find { engagement -> engagement.engagementIdentity.value == userAlias }
            ?: TicketEngagement(
                    engagementIdentity = Identity("MIDWAY", userAlias),
                    status =
                            "Notified",
                    lastCheckedInByIdentity = null,
                    lastUpdatedDate = null,
                    engagedEmailAddress = null,
                    oldMaxisIdentifier = oldUsername
            )
}

/**
 * A null list counts as zero.
 */
fun List<TicketEngagement>?.numCheckedIn(): Int =
        this?.count { engagement -> engagement.isCheckedIn() } ?: 0

fun TicketEngagement?.isCheckedIn(): Boolean = this?.status == "Engaged"
/**
 * A null engagement counts as not checked in.
 */
fun TicketEngagement?.isNotCheckedIn(): Boolean = this?.status != "Engaged"
