/*
 * Returns a copy of the engagement with pagingText set to value; passing null clears it.
 */
package com.amazon.sos.backend

object NullablePagingTextSetter : (MaxisTicketEngagement, String?) -> MaxisTicketEngagement {
  override fun invoke(s: MaxisTicketEngagement, value: String?): MaxisTicketEngagement {
    return s.copy(pagingText = value)
  }
}
