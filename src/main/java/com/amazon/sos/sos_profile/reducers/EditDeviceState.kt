package com.amazon.sos.sos_profile.reducers

/**
 * Mirrors DeleteDeviceState: None separates idle from Loading, and Error's message may be null.
 */
sealed class EditDeviceState {
    /**
     * Initial or unused state
     */
    object None : EditDeviceState()

    /**
     * Occurs when awaiting a response from the repository
     */
    object Loading : EditDeviceState()

    /**
     * Occurs when the repository explicitly responds with success
     */
    object Success : EditDeviceState()

    /**
     * Occurs when the repository explicitly responds with an error, or throws an exception
     */
    data class Error(val message: String?) : EditDeviceState()
}
