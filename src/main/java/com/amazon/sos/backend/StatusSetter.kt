/*
 * Produces a copy of the engagement with its status replaced by v.
 */
package com.amazon.sos.backend

val StatusSetter = { engagement: MaxisTicketEngagement, v: String -> engagement.copy (status = v) }
