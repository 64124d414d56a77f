/*
 * Reads an engagement's status as Either: Right holds a non-null status, otherwise Left returns
 * the engagement itself.
 */
package com.amazon.sos.backend

import arrow.core.Either
import arrow.core.left
import arrow.core.right

internal object MaxisTicketEngagementStatusGetter : (MaxisTicketEngagement) -> Either<MaxisTicketEngagement, String> {

  override fun invoke(engagement: MaxisTicketEngagement): Either<MaxisTicketEngagement, String> =
    engagement.status?.right() ?: engagement.left()
}
