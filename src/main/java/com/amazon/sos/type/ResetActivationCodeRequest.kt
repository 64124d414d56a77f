/*
 * Input for resetting an activation code, keyed by a required arn string.
 */
package com.amazon.sos.type

data class ResetActivationCodeRequest(
    val arn: kotlin.String
)
