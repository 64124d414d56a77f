/*
 * Returns Right with the reason when non-null, otherwise Left carrying the engagement.
 */
package com.amazon.sos.backend

import arrow.core.left
import arrow.core.right

val ReasonGetter = { engagement: MaxisTicketEngagement -> engagement.reason?.right() ?: engagement.left() }
