/*
 * Rebuilds an engagement from a seven-slot tuple, working in the reverse direction of
 * EngagementToTuple.
 */
package com.amazon.sos.backend

import arrow.core.Tuple7

/**
 * Slots map to fields by position only, so swapping two String? slots still compiles but fills the
 * wrong fields.
 */
object TupleToEngagement: (Tuple7<String, String?, String?, String?, String?, String?, String?>) -> MaxisTicketEngagement by { tuple ->
    MaxisTicketEngagement(id = tuple.first,
                          email = tuple.second,
                          status = tuple.third,
                          reason = tuple.fourth,
                          pagingText = tuple.fifth,
                          lastCheckedInByIdentity = tuple.sixth,
                          lastUpdatedDate = tuple.seventh)
}
