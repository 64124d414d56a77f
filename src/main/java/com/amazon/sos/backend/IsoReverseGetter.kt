/*
 * Rebuilds an engagement by passing the tuple's seven elements to its constructor by position. The
 * element order must match IsoGetter's, or a round trip would swap fields.
 */
package com.amazon.sos.backend

import arrow.core.Tuple7

object IsoReverseGetter : (Tuple7<String, String?, String?, String?, String?, String?, String?>) -> MaxisTicketEngagement {
  override fun invoke(tuple: Tuple7<String, String?, String?, String?, String?, String?, String?>): MaxisTicketEngagement {
    return MaxisTicketEngagement(
      tuple.first,
      tuple.second,
      tuple.third,
      tuple.fourth,
      tuple.fifth,
      tuple.sixth,
      tuple.seventh
    )
  }
}
