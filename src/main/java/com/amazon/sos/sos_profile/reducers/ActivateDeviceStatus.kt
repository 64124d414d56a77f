package com.amazon.sos.sos_profile.reducers

import com.amazon.sos.util.Displayable

/**
 * A [Displayable] representation of a loading state in the Activate Device flow
 */
sealed interface ActivateDeviceStatus : Displayable {
    data object Loading : ActivateDeviceStatus
    /**
     * Failure allows a null message, unlike AddToPlanStatus.Failure.
     */
    data class Failure(val message: String?) : ActivateDeviceStatus
    data object Success : ActivateDeviceStatus
}
