/*
 * Returns a copy of the engagement with email set to value; passing null clears it.
 */
package com.amazon.sos.backend

object NullableEmailSetter : (MaxisTicketEngagement, String?) -> MaxisTicketEngagement {
  override fun invoke(s: MaxisTicketEngagement, value: String?): MaxisTicketEngagement {
    return s.copy(email = value)
  }
}
