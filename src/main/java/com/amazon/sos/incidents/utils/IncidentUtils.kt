/*
 * Builds the reducer's TicketEngagement from two backend shapes, the GraphQL TicketyEngagement
 * fragment and MaxisTicketEngagement, and defines a fixed sample CommentFragment. The Tickety path
 * returns null when the input or its engagementId is missing, and fills absent identity parts with
 * empty strings. The Maxis path always returns a value, may swap the identity value for the email,
 * and parses the update date from text.
 */
package com.amazon.sos.incidents.utils

import com.amazon.sos.backend.MaxisTicketEngagement
import com.amazon.sos.backend.fromMaxisIdentity
import com.amazon.sos.fragment.CommentFragment
import com.amazon.sos.fragment.MessageFragment
import com.amazon.sos.fragment.TicketIdentity
import com.amazon.sos.fragment.TicketyEngagement
import com.amazon.sos.incidents.reducers.Identity
import com.amazon.sos.incidents.reducers.TicketEngagement
import com.amazon.sos.type.ContentType
import com.amazon.sos.type.ThreadName
import com.amazon.sos.type.TicketIdentityNamespace
import java.time.Instant

/**
 * createdAt and lastUpdatedAt are captured once, when this top-level value is first
 * initialised, not each time it is used.
 */
val DEFAULT_COMMENT =
    CommentFragment(
        commentId = "123",
        ticketId = "1234",
        threadName = ThreadName.ANNOUNCEMENTS,
        author = CommentFragment.Author(
            __typename = "TicketIdentity",
            ticketIdentity = TicketIdentity(
                namespace = TicketIdentityNamespace.MIDWAY,
                value = "svcpongsos"
            )
        ),
        message = CommentFragment.Message(
            __typename = "Message",
            messageFragment = MessageFragment(
                content = "TESTING CONTENT",
                type = ContentType.PLAINTEXT
            )
        ),
        createdAt = Instant.now(),
        lastUpdatedAt = Instant.now(),
    )

// Helper function to convert TicketyEngagement to TicketEngagement
fun convertTicketyEngagementToEntity(e: TicketyEngagement?): TicketEngagement? {
    // A null e and a null engagementId both give null, and the safe call smart-casts e to non-null
    // inside the branch.
    return if(e?.engagementId != null) {
        // A present engagementId whose ticketIdentity is null becomes Identity("", "") rather than
        // null.
        val engagementId = Identity(
            e.engagementId?.ticketIdentity?.namespace?.name.orEmpty(),
            e.engagementId?.ticketIdentity?.value.orEmpty()
        )
        // Status is matched through its raw string value by TicketEngagement.convertStatus.
        val status = TicketEngagement.convertStatus(e.status.rawValue)
        val engagementMessage = e.engagementMessage
        // This is null only when lastCheckedInBy itself is null. A present value without a
        // ticketIdentity yields Identity("", "").
        val lastCheckedInBy = e.lastCheckedInBy?.run { Identity(
            e.lastCheckedInBy?.ticketIdentity?.namespace?.name.orEmpty(),
            e.lastCheckedInBy?.ticketIdentity?.value.orEmpty()
        ) }
        val lastUpdatedAt = e.lastUpdatedAt
        val engagedEmailAddress = e.engagedEmailAddress
        com.amazon.sos.incidents.reducers.TicketEngagement(
            engagementId,
            status,
            engagementMessage,
            lastCheckedInBy,
            lastUpdatedAt,
            engagedEmailAddress
        )
    } else null
}

// Helper function to convert MaxisTicketEngagement to TicketEngagement
fun convertMaxisEngagementToEntity(e: MaxisTicketEngagement): TicketEngagement {
    // The namespace of the converted id decides below whether the email replaces its value.
    val maxisEngagementId = e.id.fromMaxisIdentity()
    val engagedBy = e.lastCheckedInByIdentity?.fromMaxisIdentity()
    val contactIdentity = e.email

    // Conditionally set TicketEngagement Identity based on contactIdentity
    val engagementId =
        if (maxisEngagementId.namespace == "email-alias" && !contactIdentity.isNullOrBlank()) {
            // Only the "email-alias" namespace with a non-blank email takes this branch; for
            // example, namespace "email-alias" with email "x" gives Identity("email-alias", "x").
            Identity(
                namespace = maxisEngagementId.namespace,
                value = e.email
            )
        } else {
            // Any other namespace, or a null or blank email, keeps the converted id unchanged.
            Identity(
                namespace = maxisEngagementId.namespace,
                value = maxisEngagementId.value
            )
        }
    val status = e.status
    val engagementMessage = e.pagingText
    // The result is null when there is no check-in identity or its value is null, and the let
    // captures that value as non-null.
    val lastCheckedInBy = engagedBy?.value?.let { engagedByValue ->
        engagedBy.run { Identity(engagedBy.namespace, engagedByValue) }
    }
    // Instant.parse requires ISO-8601 instant text and throws DateTimeParseException otherwise, so
    // a malformed lastUpdatedDate fails the whole conversion.
    val lastUpdatedAt = Instant.parse(e.lastUpdatedDate)
    val engagedEmailAddress = e.email
    // The raw id is kept as oldMaxisIdentifier even when engagementId carries the email instead.
    val workflowId = e.id

    return TicketEngagement(
        engagementIdentity = engagementId,
        status = status,
        pagingText = engagementMessage,
        lastCheckedInByIdentity = lastCheckedInBy,
        lastUpdatedDate = lastUpdatedAt,
        engagedEmailAddress = engagedEmailAddress,
        oldMaxisIdentifier = workflowId,
    )
}
