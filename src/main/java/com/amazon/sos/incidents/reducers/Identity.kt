package com.amazon.sos.incidents.reducers

/**
 * Domain representation of the incident identity.
 */
data class Identity(
    val namespace: String,
    val value: String
)
