/*
 * Extension helpers classify a Page: read state, base versus incident type from incidentId, and
 * whether its text must be refetched.
 */
@file:JvmName("PageJvm")

package com.amazon.sos.pages.reducers

fun ReadStatus.isRead() = this is ReadStatus.Read

fun Page.isRead() = this.readStatus.isRead()

val Page.type: Page.Type
    get() = if (incidentId.isNullOrBlank()) Page.Type.BASE else Page.Type.INCIDENT

fun Page.isBasePage() = type == Page.Type.BASE

// Subject or content longer than this is treated as truncated
private const val STRING_IS_TRUNCATED_LENGTH = 1020
@Suppress("SpellCheckingInspection")
private fun Page.isTruncatedLengths() = (subject.orEmpty().length > STRING_IS_TRUNCATED_LENGTH
        || content.orEmpty().length > STRING_IS_TRUNCATED_LENGTH)

/**
 * True only while hasRefreshed is false and the subject or content is null, blank or over 1020
 * characters; e.g. a 1021-character content yields true.
 */
val Page.requiresRefresh: Boolean
    get() = !hasRefreshed
            && (isTruncatedLengths()
            || subject.isNullOrBlank()
            || content.isNullOrBlank())

val ReadStatus.canRead: Boolean
    get() = this is ReadStatus.Unread || this is ReadStatus.ReadError
