/*
 * Returns Right with the status when non-null, otherwise Left carrying the engagement.
 */
package com.amazon.sos.backend

import arrow.core.left
import arrow.core.right

val StatusGetter = { engagement: MaxisTicketEngagement -> engagement.status?.right() ?: engagement.left() }
