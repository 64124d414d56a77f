/*
 * Room row for the survey table, identified only by a composite primary key of incident, provider
 * and owner, with no other columns.
 */
package com.amazon.sos.storage.survey

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "survey",
    primaryKeys = ["incidentId", "incidentProvider", "ownerId"]
)
data class SurveyEntity(
    @ColumnInfo(name = "incidentId") val incidentId: String,

    @ColumnInfo(name = "incidentProvider") val incidentProvider: String,

    @ColumnInfo(name = "ownerId") val ownerId: String,
)
