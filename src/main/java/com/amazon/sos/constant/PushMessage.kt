/*
 * Wraps a PushData payload as the object under the JSON "data" key, using Gson's field naming.
 */
package com.amazon.sos.constant

import com.google.gson.annotations.SerializedName

data class PushMessage(
    @SerializedName("data") val data: PushData
)
