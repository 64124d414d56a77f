package com.amazon.sos.sos_profile.reducers

import com.amazon.sos.R
import com.amazon.sos.login.ui.isValidChannelName
import com.amazon.sos.util.Displayable
import com.amazon.sos.util.StringResource

sealed interface NewDeviceNameError : Displayable {
    /**
     * Just needs to exist as a marker of empty state; never displayed
     */
    data object Empty : NewDeviceNameError

    /**
     * A device may not be given a name that's already in use by another device
     */
    data class DuplicateDeviceNewDeviceName(
        val duplicateDeviceName: String,
        override val stringResource: StringResource = StringResource(
            R.string.the_name_has_already_been_used_please_use_a_different_name,
            arrayOf<Any>(duplicateDeviceName)
        )
    ) : NewDeviceNameError

    /**
     * Occurs when a user-defined device name fails the channel name validation
     */
    data object InvalidNameString : NewDeviceNameError {
        override val stringResource: StringResource
            get() = StringResource(
                R.string.channel_name_validation
            )
    }

    companion object {
        /**
         * Conducts a validation check against the given name/string
         *
         * @param name The name to validate
         * @param currentDeviceNames Names of the existing devices
         * @return A [NewDeviceNameError] if there is one, otherwise null
         */
        fun getError(name: String, currentDeviceNames: Iterable<String>): NewDeviceNameError? {
            // Trimmed so surrounding whitespace can't slip past either check, e.g. " Phone "
            // matches "Phone".
            val trimmedName = name.trim()

            // Null means the name passed; Empty is never returned here.
            return when {
                // The duplicate check comes first, so a name that is both taken and invalid
                // reports the duplicate. The match is exact and case-sensitive, and existing names
                // aren't trimmed.
                currentDeviceNames.any { it == trimmedName } -> {
                    // Carries the untrimmed input into the message.
                    DuplicateDeviceNewDeviceName(name)
                }
                !isValidChannelName(trimmedName) -> InvalidNameString
                else -> {
                    // if the name has passed our validation checks, return null
                    null
                }
            }
        }
    }
}
