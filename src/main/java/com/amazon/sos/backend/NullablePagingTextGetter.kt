/*
 * Reads pagingText as is, yielding null when none is set.
 */
package com.amazon.sos.backend

object NullablePagingTextGetter : (MaxisTicketEngagement) -> String? {
  override fun invoke(s: MaxisTicketEngagement): String? {
    return s.pagingText
  }
}
