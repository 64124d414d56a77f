/*
 * Produces a copy of the engagement with its reason replaced by v.
 */
package com.amazon.sos.backend

val ReasonSetter = { engagement: MaxisTicketEngagement, v: String -> engagement.copy (reason = v) }
