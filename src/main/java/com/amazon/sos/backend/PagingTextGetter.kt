/*
 * Returns Right with the paging text when present, else Left holding the engagement.
 */
package com.amazon.sos.backend

import arrow.core.left
import arrow.core.right

val PagingTextGetter = { engagement: MaxisTicketEngagement -> engagement.pagingText?.right() ?: engagement.left() }
