package com.amazon.sos.sos_profile.reducers

import com.amazon.sos.R
import com.amazon.sos.util.Displayable
import com.amazon.sos.util.StringResource

/**
 * A [Displayable] representation of a loading state in the device creation flow
 */
sealed interface CreateDeviceStatus : Displayable {
    /**
     * The device is currently in the process of being created
     */
    data object Loading : CreateDeviceStatus

    /**
     * A new Device has successfully been created; this loading state is populated with the device
     * arn once a device is created, and conveys the arn of the device so it can be used in this next step
     */
    data class Success(val newDeviceArn: String) : CreateDeviceStatus

    /**
     * An error occurred while creating the new device
     */
    data class Failure(val message: String) : CreateDeviceStatus {
        /**
         * Only Failure overrides the resource in this type: a fixed retry prompt with the raw
         * message passed as its format argument, rebuilt on every access.
         */
        override val stringResource: StringResource
            get() = StringResource(
                R.string.please_make_sure_your_input_is_correct_and_try_again,
                arrayOf<Any>(message)
            )
    }
}
