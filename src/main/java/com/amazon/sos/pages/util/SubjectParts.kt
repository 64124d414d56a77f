/*
 * Holds the pieces split from a page subject, with leftover text in remainingString.
 */
package com.amazon.sos.pages.util

import com.amazon.sos.incidents.reducers.Severity

data class SubjectParts(
    val remainingString: String,
    val toEmail: String? = null,
    val shortId: String? = null,
    val ticketPagingStatus: String? = null,
    val severity: Severity? = null,
)
