/*
 * Models one person's engagement on a ticket. Its companion maps engagement status strings to a
 * drawable icon and a display label, and pulls lowercase aliases out of identity and email
 * strings. A null or unlisted status falls back to the info icon and the "Unknown" label. The
 * helpers keep no state and lowercase using the default locale.
 */
package com.amazon.sos.backend

import com.amazon.sos.R
import com.google.common.base.Splitter
import java.util.Locale

data class MaxisTicketEngagement(
        val id: String,
        val email: String? = null,
        val status: String? = null,
        val reason: String? = null,
        val pagingText: String? = null,
        val lastCheckedInByIdentity: String? = null,
        val lastUpdatedDate: String? = null
) {
    companion object {
        private const val PROTOCOL_DELIMITER: Char = ':'
        /**
         * Splits only at the first colon, so any later colons stay in the alias part. Empty pieces
         * are dropped, so an empty or colon-only id gives no pieces at all.
         */
        private val PROTOCOL_SPLITTER: Splitter =
                Splitter.on(PROTOCOL_DELIMITER)
                        .limit(2)
                        .omitEmptyStrings()

        private val statusIconMap: Map<String?, Int> = mapOf(
                "Engaged" to R.drawable.ic_baseline_check_circle_24,
                "Notified" to R.drawable.ic_warning_24,
                "CheckedOut" to R.drawable.ic_baseline_info_24,
                "Removed" to R.drawable.ic_baseline_info_24,
                null to R.drawable.ic_baseline_info_24
        )

        private val statusStringMap: Map<String?, String> = mapOf(
                "Engaged" to "Checked In",
                "Notified" to "Paged",
                "CheckedOut" to "Checked Out",
                "Removed" to "Removed",
                null to "Unknown",
        )

        data class MaxisIdentity(
                val protocolId: String,
                val emailAlias: String
        )

        /**
         * Any status missing from the map gets the info icon, the same icon used for CheckedOut
         * and Removed.
         */
        fun getStatusId(status: String): Int {
            return statusIconMap.getOrDefault(status, R.drawable.ic_baseline_info_24)
        }
        fun getStatusString(status: String?): String {
            return statusStringMap.getOrDefault(status, "Unknown")
        }

        // Splits an id of the form "protocol:alias@domain" into the lowercased protocol and alias.
        fun splitIdString(id: String): MaxisIdentity {
            val trimmedId = id.trim()
            val idList = PROTOCOL_SPLITTER.split(trimmedId)
            // "kerberos:Bob@X" gives protocol "kerberos" and alias "bob". With no colon there is
            // one piece, so "bob@x" gives protocol "bob@x" and alias "bob". An empty id leaves no
            // pieces, and first() then throws NoSuchElementException.
            val protocolId = idList.first().lowercase(Locale.getDefault())
            val emailAlias = idList.last().trim().split("@").first().lowercase(Locale.getDefault())
            return MaxisIdentity(protocolId, emailAlias)
        }

        fun getAliasFromEmail(email: String): String {
            val trimmedEmail = email.trim()
            // Text without "@" is returned whole, only trimmed and lowercased.
            return trimmedEmail.split("@").first().lowercase(Locale.getDefault())
        }
    }
}
