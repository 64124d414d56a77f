package com.amazon.sos.sos_profile.reducers

import com.amazon.sos.util.Displayable

/**
 * Failure requires a non-null message, and no member here overrides the displayed string resource.
 */
sealed interface AddToPlanStatus : Displayable {
    /**
     * The process of adding a device to a plan is currently loading
     */
    data object Loading : AddToPlanStatus

    /**
     * An error occurred while adding a device to a plan
     */
    data class Failure(val message: String) : AddToPlanStatus

    /**
     * A device has successfully been added to a plan
     */
    data object Success : AddToPlanStatus
}
