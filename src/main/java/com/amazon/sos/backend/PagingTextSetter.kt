/*
 * Returns a copy of the engagement with pagingText set to the non-null value.
 */
package com.amazon.sos.backend

object PagingTextSetter : (MaxisTicketEngagement, String) -> MaxisTicketEngagement {
  override fun invoke(s: MaxisTicketEngagement, value: String): MaxisTicketEngagement {
    return s.copy(pagingText = value)
  }
}
