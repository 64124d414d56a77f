/*
 * Packs seven engagement fields into a tuple in a fixed order. IsoReverseGetter reads the same
 * positions back, so both orders must change together.
 */
package com.amazon.sos.backend

import arrow.core.Tuple7

object IsoGetter : (MaxisTicketEngagement) -> Tuple7<String, String?, String?, String?, String?, String?, String?> {
  override fun invoke(s: MaxisTicketEngagement): Tuple7<String, String?, String?, String?, String?, String?, String?> {
    return Tuple7(
      s.id,
      s.email,
      s.status,
      s.reason,
      s.pagingText,
      s.lastCheckedInByIdentity,
      s.lastUpdatedDate
    )
  }
}
