/*
 * Reads the engagement's id, which is non-null, so there is no absent case.
 */
package com.amazon.sos.backend

object IdGetter : (MaxisTicketEngagement) -> String {
  override fun invoke(s: MaxisTicketEngagement): String {
    return s.id
  }
}
