package com.amazon.sos.backend

import com.google.gson.annotations.SerializedName

/**
 * One named custom field of a ticket, e.g. name "app_version" with the app's version as value.
 */
data class SubComponent(

    @SerializedName("name")
    val name: String,

    @SerializedName("value")
    val value: String
)
