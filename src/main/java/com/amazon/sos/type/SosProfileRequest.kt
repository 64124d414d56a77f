/*
 * Input asking for an SOS profile by a required contactArn string.
 */
package com.amazon.sos.type

data class SosProfileRequest(
    val contactArn: kotlin.String
)
