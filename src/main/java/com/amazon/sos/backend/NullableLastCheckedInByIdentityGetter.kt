/*
 * Reads lastCheckedInByIdentity as is, yielding null when none is set.
 */
package com.amazon.sos.backend

object NullableLastCheckedInByIdentityGetter : (MaxisTicketEngagement) -> String? {
  override fun invoke(s: MaxisTicketEngagement): String? {
    return s.lastCheckedInByIdentity
  }
}
