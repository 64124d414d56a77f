/*
 * Gson model mapping the JSON key tt onto an Info value.
 */
package com.amazon.sos.backend

import com.google.gson.annotations.SerializedName

data class Extensions(

    @SerializedName("tt")
    val info: Info
)
