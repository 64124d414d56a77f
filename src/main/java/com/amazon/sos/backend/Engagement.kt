/*
 * Holds one engagement record and maps its status to an icon and a display label, falling back to
 * the info icon and "Unknown" for unlisted statuses. It also parses identity strings, reducing the
 * address part to the lowercased text before "@".
 */
package com.amazon.sos.backend

import com.amazon.sos.R
import com.google.common.base.Splitter

import java.util.Locale

data class Engagement(
    val id: String,
    val email: String? = null,
    val status: String? = null,
    val reason: String? = null,
    val pagingText: String? = null,
    // User who last engaged or checked out from the engagement
    val lastCheckedInByIdentity: String? = null,
    // The time at which the engagement was last updated
    val lastUpdatedDate: String? = null
) {

    companion object {
        private const val PROTOCOL_DELIMITER = ':'
        /**
         * The limit of two splits only at the first colon, so "sms:a:b" gives "sms" and "a:b".
         */
        private val PROTOCOL_SPLITTER = Splitter
            .on(PROTOCOL_DELIMITER)
            .limit(2)
            .omitEmptyStrings()

        private val statusIconMap = mapOf(
            "Engaged" to R.drawable.ic_baseline_check_circle_24,
            "Notified" to R.drawable.ic_warning_24,
            "CheckedOut" to R.drawable.ic_baseline_info_24,
            "Removed" to R.drawable.ic_baseline_info_24,
            null to R.drawable.ic_baseline_info_24
        )

        private val statusStringMap = mapOf(
            "Engaged" to "Checked In",
            "Notified" to "Paged",
            "CheckedOut" to "Checked Out",
            "Removed" to "Removed",
            null to "Unknown"
        )

        fun getStatusId(status: String): Int =
            if (statusIconMap.containsKey(status)) statusIconMap[status]!! else
                R.drawable.ic_baseline_info_24


        /**
         * Checks statusIconMap's keys but reads statusStringMap, so both maps must keep the same
         * keys or the !! throws.
         */
        fun getStatusString(status: String?): String =
            if (statusIconMap.containsKey(status)) statusStringMap[status]!! else "Unknown"

        /**
         * For example, " SMS:Abc@host " is trimmed and split into "SMS" and "Abc@host", giving
         * ("sms", "abc"). With no colon, first and last are the same piece, so both fields come
         * from the whole string.
         */
        fun splitIdString(id: String): MaxisIdentity {
            val parts = PROTOCOL_SPLITTER.split(id.trim())
            return MaxisIdentity(
                parts.first().lowercase(Locale.getDefault()),
                parts.last().trim().split("@").first().lowercase(
                    Locale.getDefault()
                )
            )
        }

        /**
         * Returns everything before the "@" symbol, trimmed and lowercased.
         */
        fun getAliasFromEmail(email: String): String = email.trim().split("@")
                .first().lowercase(Locale.getDefault())

        data class MaxisIdentity(val protocolId: String, val emailAlias: String)
    }

}
