/*
 * Flattens an engagement into a seven-slot tuple, where only the id slot is non-null.
 */
package com.amazon.sos.backend

import arrow.core.Tuple7

/**
 * Slot order must match the positions that TupleToEngagement reads back.
 */
object EngagementToTuple: (MaxisTicketEngagement) -> Tuple7<String, String?, String?, String?, String?, String?, String?> by { maxisEngagement ->
    Tuple7(maxisEngagement.id,
           maxisEngagement.email,
           maxisEngagement.status,
           maxisEngagement.reason,
           maxisEngagement.pagingText,
           maxisEngagement.lastCheckedInByIdentity,
           maxisEngagement.lastUpdatedDate)
}
