package com.amazon.sos.backend

import com.google.gson.annotations.SerializedName

/**
 * A short alias of a ticket; MaxisTicket shows the first one.
 */
data class Alias(

    @SerializedName("id")
    val id: String
)
