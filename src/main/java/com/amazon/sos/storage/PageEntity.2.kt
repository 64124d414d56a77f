package com.amazon.sos.storage

import com.amazon.sos.pages.reducers.Page
import com.amazon.sos.pages.reducers.ReadStatus

import java.time.Instant

fun PageEntity.toPage() = Page(
    pageId,
    incidentId,
    pageArn,
    Instant.ofEpochMilli(sentTime),
    when (readTime) {
        // A null read time means the page was never read; any stored time marks it read.
        null -> ReadStatus.Unread
        else -> ReadStatus.Read(Instant.ofEpochMilli(readTime))
    },
    subject,
    content,
    sender,
    recipient,
    hasRefreshed
)
