/*
 * Reads the email as is, yielding null when none is set.
 */
package com.amazon.sos.backend

object NullableEmailGetter : (MaxisTicketEngagement) -> String? {
  override fun invoke(s: MaxisTicketEngagement): String? {
    return s.email
  }
}
