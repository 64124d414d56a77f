/*
 * Gives Right with lastUpdatedDate when it is present; a null date yields Left carrying the same
 * engagement unchanged.
 */
package com.amazon.sos.backend

import arrow.core.Either
import arrow.core.left
import arrow.core.right

object LastUpdatedDateGetOrModify : (MaxisTicketEngagement) -> Either<MaxisTicketEngagement, String> {
  override fun invoke(s: MaxisTicketEngagement): Either<MaxisTicketEngagement, String> {
    return s.lastUpdatedDate?.right() ?: s.left()
  }
}
