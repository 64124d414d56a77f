/*
 * Holds one hold error by arn, with optional code and message; each one counts toward both
 * activeCount and totalCount.
 */
package com.amazon.sos.incidents.reducers

data class HoldErrorData(
    val arn: String,
    val code: String?,
    val message: String?
)
