package com.amazon.sos.pages.util

import com.amazon.sos.incidents.reducers.Severity

// Leading "To:<address>" prefix of an e-mail page subject
private const val PGW_EMAIL_SUBJECT_REGEX = "^To:([A-Z0-9a-z._%+-]+)@corp\\.example "

// Ticket ID, ticket paging status and severity of a ticket based page subject
private const val WISE_SUBJECT_PARSER = "^SIM ([a-zA-Z0-9-]{1,36}) (Requested|New|Reassigned|Upgraded|Reopened|Rotated|Escalated|Escalated - Researching|Escalated - Work In Progress|Escalated - Pending|Reactivated|New Assignee) Sev(\\d) - "

/**
 * Returns null only for null input; otherwise always returns parts, with any prefix that does not
 * match left null.
 */
fun parseTicketBasedPageSubject(input: String?): SubjectParts? {
    if (input == null) {
        return null
    }

    var rest = input
    var toEmail: String? = null
    var shortId: String? = null
    var ticketPagingStatus: String? = null
    var severity: Severity? = null

    // Parse the "To:email" part if it exists
    val emailMatch = PGW_EMAIL_SUBJECT_REGEX.toRegex().find(input)
    if (emailMatch != null) {
        toEmail = emailMatch.groupValues[1]
        rest = input.substring(emailMatch.range.last + 1)
    }

    // Parse the ticket ID part (SIM ...)
    val logPageMatch = WISE_SUBJECT_PARSER.toRegex().find(rest)
    if (logPageMatch != null) {
        shortId = logPageMatch.groupValues[1]
        ticketPagingStatus = logPageMatch.groupValues[2]
        severity = Severity.fromString(logPageMatch.groupValues[3])
        // The rest becomes "Disk full" in the example above.
        rest = rest.substring(logPageMatch.range.last + 1)
    }

    // The rest of the string is the page subject
    return SubjectParts(
        remainingString = rest,
        toEmail = toEmail,
        shortId = shortId,
        ticketPagingStatus = ticketPagingStatus,
        severity = severity
    )
}
