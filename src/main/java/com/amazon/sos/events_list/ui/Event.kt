/*
 * Holds an event's arn, title, sent time, optional read time and badges.
 */
package com.amazon.sos.events_list.ui

data class Event(
    val arn: String,
    val title: String,
    val sentTime: Long,
    val readTime: Long?,
    val badge: List<Badge> = listOf()
)
