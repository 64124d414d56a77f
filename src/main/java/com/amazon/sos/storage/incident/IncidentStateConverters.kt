/*
 * Room converters that store IncidentUiState as its constant name. Null or unrecognised text reads
 * back as CAN_ACCESS_TICKET, so a stored name with no matching constant quietly takes that
 * default.
 */
package com.amazon.sos.storage.incident

import androidx.room.TypeConverter
import com.amazon.sos.incidents.reducers.IncidentUiState

class IncidentStateConverters {

    @TypeConverter
    fun fromString(value: String?) =
        value?.let { v ->
            IncidentUiState.values().find { it.name == v }
        } ?: IncidentUiState.CAN_ACCESS_TICKET

    @TypeConverter
    fun toString(value: IncidentUiState) = value.name
}
