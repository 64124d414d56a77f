/*
 * Reads an engagement's reason as Either: Right holds a non-null reason, otherwise Left returns
 * the engagement itself.
 */
package com.amazon.sos.backend

import arrow.core.Either
import arrow.core.left
import arrow.core.right

internal object MaxisTicketEngagementReasonGetter : (MaxisTicketEngagement) -> Either<MaxisTicketEngagement, String> {

  override fun invoke(engagement: MaxisTicketEngagement): Either<MaxisTicketEngagement, String> =
    engagement.reason?.right() ?: engagement.left()
}
