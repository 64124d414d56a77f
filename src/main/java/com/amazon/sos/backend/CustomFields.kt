/*
 * Gson model holding a list of SubComponent values under the JSON key string.
 */
package com.amazon.sos.backend

import com.google.gson.annotations.SerializedName

data class CustomFields(

    @SerializedName("string")
    val string: List<SubComponent>

)
