package com.amazon.sos.sos_profile.reducers

/**
 * Not Displayable, unlike the status types; Error's message is nullable, so display code must
 * handle null.
 */
sealed class DeleteDeviceState {
    /**
     * Initial or unused state
     */
    object None : DeleteDeviceState()

    /**
     * Occurs when awaiting a response from the repository
     */
    object Loading : DeleteDeviceState()

    /**
     * Occurs when the repository explicitly responds with success
     */
    object Success : DeleteDeviceState()

    /**
     * Occurs when the repository explicitly responds with an error, or throws an exception
     */
    data class Error(val message: String?) : DeleteDeviceState()
}
