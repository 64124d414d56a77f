/*
 * Gson model placing a TT value under the JSON key tt.
 */
package com.amazon.sos.backend

import com.google.gson.annotations.SerializedName

data class FeedbackExtensions(

    @SerializedName("tt")
    val tt: TT
)
