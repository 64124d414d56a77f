/*
 * Returns a copy of the engagement with email set to the non-null value.
 */
package com.amazon.sos.backend

object EmailSetter : (MaxisTicketEngagement, String) -> MaxisTicketEngagement {
  override fun invoke(s: MaxisTicketEngagement, value: String): MaxisTicketEngagement {
    return s.copy(email = value)
  }
}
