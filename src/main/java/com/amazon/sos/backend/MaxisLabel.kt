package com.amazon.sos.backend

import com.google.gson.annotations.SerializedName

/**
 * A label attached to a ticket, named by its id.
 */
data class MaxisLabel(

    @SerializedName("id")
    val id: String
)
