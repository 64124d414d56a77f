/*
 * Gives Right with the email if it is non-null; if the email is null, gives Left with the same
 * engagement.
 */
package com.amazon.sos.backend

import arrow.core.Either
import arrow.core.left
import arrow.core.right

object EmailGetOrModify : (MaxisTicketEngagement) -> Either<MaxisTicketEngagement, String> {
  override fun invoke(s: MaxisTicketEngagement): Either<MaxisTicketEngagement, String> {
    return s.email?.right() ?: s.left()
  }
}
