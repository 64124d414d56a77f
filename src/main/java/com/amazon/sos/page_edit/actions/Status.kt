/*
 * Fixed set of statuses, each giving its user-facing label through displayName.
 */
package com.amazon.sos.page_edit.actions

sealed class Status {
    object Assigned : Status()
    object WorkInProgress : Status()
    object Researching : Status()
    object Pending : Status()
    object Closed : Status()
    object Resolved : Status()

    val displayName: String
        get() = when (this) {
            Assigned -> "Assigned"
            WorkInProgress -> "Work in Progress"
            Researching -> "Researching"
            Pending -> "Pending"
            Closed -> "Closed"
            Resolved -> "Resolved"
        }
}
