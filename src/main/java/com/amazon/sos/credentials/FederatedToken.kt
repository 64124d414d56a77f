package com.amazon.sos.credentials

import com.google.gson.annotations.SerializedName

/**
 * Claims of a federated identity token
 */
data class FederatedToken(
        @SerializedName("at_hash")
        val atHash : String? = null,

        @SerializedName("sub")
        val sub : String? = null,

        @SerializedName("email_verified")
        val emailVerified : Boolean = false,

        @SerializedName("iss")
        val iss : String? = null,

        @SerializedName("aud")
        val aud : String? = null,

        @SerializedName("identities")
        val identities : Array<FederatedTokenIdentity>,

        @SerializedName("token_use")
        val tokenUse : String? = null,

        @SerializedName("auth_time")
        val authTime : String? = null,

        @SerializedName("exp")
        val exp: String? = null,

        @SerializedName("iat")
        val iat: String? = null,

        @SerializedName("EMAIL")
        val email: String? = null
)
