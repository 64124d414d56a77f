/*
 * A status is Unread, Loading, Read at an Instant, or ReadError with its cause.
 */
package com.amazon.sos.pages.reducers

import com.amazon.sos.error.ErrorEntity
import java.time.Instant

sealed interface ReadStatus {
    object Unread : ReadStatus

    object Loading : ReadStatus

    data class Read(val time: Instant) : ReadStatus, Comparable<Read> {
        /**
         * Read values sort by time, earliest first.
         */
        override fun compareTo(other: Read): Int = time.compareTo(other.time)
    }

    data class ReadError(val errorEntity: ErrorEntity) : ReadStatus
}
