/*
 * Returns a copy of the engagement with the reason replaced, leaving the original unchanged.
 */
package com.amazon.sos.backend

internal object MaxisTicketEngagementReasonSetter : (MaxisTicketEngagement, String) -> MaxisTicketEngagement {

  override fun invoke(engagement: MaxisTicketEngagement, reason: String): MaxisTicketEngagement =
    engagement.copy(reason = reason)
}
