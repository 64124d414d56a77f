/*
 * Holds one stored page row and converts it into the Page model. readTime and sentTime are epoch
 * milliseconds, and a null readTime marks the page as unread.
 */
package com.amazon.sos.storage

import com.amazon.sos.pages.reducers.Page
import com.amazon.sos.pages.reducers.ReadStatus
import java.time.Instant

data class PageEntity(
    val pageId: String,
    val pageArn: String,
    val ownerId: String,
    var sender: String?,
    var recipient: String?,
    val readTime: Long?,
    val sentTime: Long,
    val isLocallyRead: Boolean,
    val subject: String?,
    val content: String?,
    val incidentId: String?,
    val isDeleted: Boolean,
    val acceptCode: String,
    val engagementArn: String,
    val snoozeUntil: Long = 0L,
    val hasRefreshed: Boolean = false,
    val sourceRegion: String,
) {
    companion object {
        /**
         * Builds a placeholder with blank strings, null optionals, zero times and false flags. The
         * arguments are given positionally, in declaration order.
         */
        fun createDefault() = PageEntity(
            "",
            "",
            "",
            null,
            null,
            null,
            0L,
            false,
            null,
            null,
            null,
            false,
            "",
            "",
            0L,
            false,
            ""
        )
    }
}

fun PageEntity.toPage() = Page(
    pageId,
    incidentId,
    pageArn,
    Instant.ofEpochMilli(sentTime),
    when (readTime) {
        // Example: a readTime of 1000 becomes Read at one second past the epoch.
        null -> ReadStatus.Unread
        else -> ReadStatus.Read(Instant.ofEpochMilli(readTime))
    },
    subject,
    content,
    sender,
    recipient,
    hasRefreshed
)
