/*
 * Models one person's engagement on a ticket and turns its status text into display values.
 * Incoming uppercase status codes go through convertStatus to become the mixed-case keys that
 * getStatusId and getStatusString read. Those two methods use the keys to pick an icon and a
 * label. Unknown statuses fall back to the info icon and "Unknown".
 */
package com.amazon.sos.incidents.reducers

import com.amazon.sos.R
import com.google.common.base.Splitter
import java.time.Instant

data class TicketEngagement(
    val engagementIdentity: Identity,
    val status: String? = null,
    val pagingText: String? = null,
    val lastCheckedInByIdentity: Identity? = null,
    val lastUpdatedDate: Instant? = null,
    val engagedEmailAddress: String? = null,
    val oldMaxisIdentifier: String? = null,
) {

    companion object {

        data class MaxisIdentity(
            val protocolId: String,
            val emailAlias: String,
        )

        private const val PROTOCOL_DELIMITER = ':'
        /**
         * Splits only at the first colon, so "a:b:c" gives "a" and "b:c"; empty pieces are
         * dropped, so ":b" yields just "b".
         */
        private val PROTOCOL_SPLITTER =
                Splitter.on(PROTOCOL_DELIMITER).limit(2).omitEmptyStrings()

        /**
         * Keys must match statusStringMap's keys exactly, because getStatusString tests membership
         * here and then force-unwraps the label lookup there.
         */
        private val statusIconMap = mapOf(
                "Engaged" to R.drawable.ic_baseline_check_circle_24,
                "Notified" to R.drawable.ic_warning_24,
                "CheckedOut" to R.drawable.ic_baseline_info_24,
                "Removed" to R.drawable.ic_baseline_info_24,
                null to R.drawable.ic_baseline_info_24,
        )

        private val statusStringMap =
                mapOf(
                        "Engaged" to "Checked In",
                        "Notified" to "Paged",
                        "CheckedOut" to "Checked Out",
                        "Removed" to "Removed",
                        null to "Unknown",
                )

        fun getStatusId(status: String): Int {
            return if (status in statusIconMap) statusIconMap[status]!!
            else R.drawable.ic_baseline_info_24
        }

        fun convertStatus(status: String?): String? {
            // Maps codes such as "CHECKED_IN" to "Engaged"; any unlisted code, and null, returns
            // null.
            return ticketyStatusToMaxisStatus[status]
        }

        fun getStatusString(status: String?): String {
            // A null status matches the null key and gives "Unknown".
            return if (status in statusIconMap) statusStringMap[status]!!
            else "Unknown"
        }

        private val ticketyStatusToMaxisStatus =
                mapOf(
                        "CHECKED_IN" to "Engaged",
                        "CHECKED_OUT" to "CheckedOut",
                        "REMOVED" to "Removed",
                        "NOTIFIED" to "Notified",
                        null to null,
                )
    }
}
