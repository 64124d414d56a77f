package com.amazon.sos.event_details.ui.layouts

/**
 * Sealed class for ticket layout states, giving a single source of truth
 * for which layout to display based on incident state priority.
 */
sealed class TicketLayout {
    /** Initial loading state, highest priority. Shows a shimmer layout */
    object Loading : TicketLayout() {
        /**
         * Fixed names replace the default name-and-hash text, so logs show the layout name.
         */
        override fun toString() = "Loading"
    }
    /** Incident was not found. */
    object NotFound : TicketLayout() {
        override fun toString() = "NotFound"
    }
    /** Read-only access to the incident. */
    object ReadOnly : TicketLayout() {
        override fun toString() = "ReadOnly"
    }
    /** Private access to the incident. */
    object Private : TicketLayout() {
        /**
         * Differs from the object name; anything matching on this text must use PrivateAccess.
         */
        override fun toString() = "PrivateAccess"
    }
    /** Default view, lowest priority. */
    object FullTicket : TicketLayout() {
        override fun toString() = "FullTicket"
    }
}
