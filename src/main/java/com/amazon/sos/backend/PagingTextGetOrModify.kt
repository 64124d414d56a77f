/*
 * Returns Right with the paging text when it is non-null, otherwise Left with the same engagement
 * unchanged.
 */
package com.amazon.sos.backend

import arrow.core.Either
import arrow.core.left
import arrow.core.right

object PagingTextGetOrModify : (MaxisTicketEngagement) -> Either<MaxisTicketEngagement, String> {
  override fun invoke(s: MaxisTicketEngagement): Either<MaxisTicketEngagement, String> {
    return s.pagingText?.right() ?: s.left()
  }
}
