/*
 * Holds the two bulk-reading flags, both defaulting to false.
 */
package com.amazon.sos.pages.reducers

data class BulkReadingState(
    val isBulkReading: Boolean = false,
    val showBulkReadingStatus: Boolean = false,
) {
    companion object
}
