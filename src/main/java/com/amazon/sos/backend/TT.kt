/*
 * Plain data holder whose five fields Gson fills from same-named JSON keys via SerializedName.
 */
package com.amazon.sos.backend

import com.google.gson.annotations.SerializedName

/**
 * Gson can leave absent keys as null or zero despite these non-null types.
 */
data class TT (
    @SerializedName("impact") val impact: Int,
    @SerializedName("category") val category: String,
    @SerializedName("type") val type: String,
    @SerializedName("item") val item: String,
    @SerializedName("assignedGroup") val assignedGroup: String
)
