/*
 * Returns a copy of the engagement with the status replaced, leaving the original unchanged.
 */
package com.amazon.sos.backend

internal object MaxisTicketEngagementStatusSetter : (MaxisTicketEngagement, String) -> MaxisTicketEngagement {

  override fun invoke(engagement: MaxisTicketEngagement, status: String): MaxisTicketEngagement =
    engagement.copy(status = status)
}
