/*
 * Gson body of the version-compare reply: whether an update exists, and the latest version.
 */
package com.amazon.sos.backend

import com.google.gson.annotations.SerializedName

data class VersionCompareResponse(
    @SerializedName("updateAvailable")
    val updateAvailable: Boolean,

    @SerializedName("latestVersion")
    val latestVersion: String
)
