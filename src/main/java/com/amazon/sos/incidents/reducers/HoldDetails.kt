package com.amazon.sos.incidents.reducers

/**
 * Domain representation of all Holds present on an Incident.
 */
data class HoldDetails(
    val holds: List<HoldData>,
    val errors: List<HoldErrorData>,
    val hasActiveHolds: Boolean
)
