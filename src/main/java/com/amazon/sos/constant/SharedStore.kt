/*
 * Holds device, session and sign-in state as a Gson-mapped object. Each property is a nullable
 * String whose JSON key is given by its SerializedName, so a key missing from the input leaves
 * that property null.
 */
package com.amazon.sos.constant

import com.google.gson.annotations.SerializedName

class SharedStore {
    @SerializedName("deviceId")
    var deviceId: String? = null

    @SerializedName("deviceName")
    var deviceName: String? = null

    @SerializedName("pageNavigationFlag")
    var pageNavigationFlag: String? = null

    @SerializedName("pageRetentionPeriodInDays")
    var pageRetentionPeriodInDays: String? = null

    @SerializedName("performingSignIn")
    var performingSignIn: String? = null

    /**
     * The JSON key has a leading underscore, so the Kotlin name differs from the serialized one.
     */
    @SerializedName("_persist")
    var persist: String? = null

    @SerializedName("readinessCheckInitiated")
    var readinessCheckInitiated: String? = null

    @SerializedName("registrationFailure")
    var registrationFailure: String? = null

    /**
     * JvmField exposes this as a plain public field to Java callers, with no getter or setter.
     */
    @JvmField
    @SerializedName("sessionExpirationTime")
    var sessionExpirationTime: String? = null

    @SerializedName("sessionNotExpiring")
    var sessionNotExpiring: String? = null

    @JvmField
    @SerializedName("settings")
    var settings: String? = null

    @JvmField
    @SerializedName("signedIn")
    var signedIn: String? = null

    @JvmField
    @SerializedName("tokenRevokeInitiated")
    var tokenRevokeInitiated: String? = null

    @SerializedName("userConsentProvided")
    var userConsentProvided: String? = null

    @SerializedName("wipeInitiated")
    var wipeInitiated: String? = null
}
