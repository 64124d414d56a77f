/*
 * Room row for a stored incident, keyed by incident id and provider together.
 */
package com.amazon.sos.storage.incident

import androidx.room.Entity

@Entity(tableName = "incidents", primaryKeys = ["incidentId", "incidentProvider"])
data class Incident (
        val incidentId: String,
        val incidentProvider: String,
        val payload: String
)
