/*
 * Returns Right with lastCheckedInByIdentity when it is non-null, otherwise Left with the
 * engagement unchanged; for example, a null identity yields Left(s).
 */
package com.amazon.sos.backend

import arrow.core.Either
import arrow.core.left
import arrow.core.right

object LastCheckedInByIdentityGetOrModify : (MaxisTicketEngagement) -> Either<MaxisTicketEngagement, String> {
  override fun invoke(s: MaxisTicketEngagement): Either<MaxisTicketEngagement, String> {
    return s.lastCheckedInByIdentity?.right() ?: s.left()
  }
}
