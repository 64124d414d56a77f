/*
 * Models a Do Not Disturb result as either a wrapped Throwable or None.
 */
package com.amazon.sos.profile.reducers

sealed class DoNotDisturbError {
    data class Error(val error: Throwable) : DoNotDisturbError()

    object None : DoNotDisturbError()
}
