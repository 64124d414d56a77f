/*
 * Returns a copy of the engagement with id replaced by the given value.
 */
package com.amazon.sos.backend

object IdSetter : (MaxisTicketEngagement, String) -> MaxisTicketEngagement {
  override fun invoke(s: MaxisTicketEngagement, value: String): MaxisTicketEngagement {
    return s.copy(id = value)
  }
}
