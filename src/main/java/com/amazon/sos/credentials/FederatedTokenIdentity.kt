/*
 * Gson-mapped description of one identity inside a federated token's identities array. Every field
 * is optional and stays null when its key is absent.
 */
package com.amazon.sos.credentials

import com.google.gson.annotations.SerializedName

data class FederatedTokenIdentity(
        @SerializedName("userId")
        val userId: String? = null,

        @SerializedName("providerName")
        val providerName: String? = null,

        @SerializedName("providerType")
        val providerType: String? = null,

        @SerializedName("issuer")
        val issuer: String? = null,

        @SerializedName("primary")
        val primary: String? = null,

        @SerializedName("dateCreated")
        val dateCreated: Long? = null
)
