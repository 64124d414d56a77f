/*
 * Checks a phone number string and returns a displayable error, or null when it passes a regex
 * gate and then the phone library's parse and validity checks.
 */
package com.amazon.sos.sos_profile.reducers

import com.amazon.sos.R
import com.amazon.sos.util.Displayable
import com.amazon.sos.util.StringResource
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

sealed interface PhoneError : Displayable {

    data object InvalidPhoneNumberString : PhoneError {
        override val stringResource: StringResource = StringResource(R.string.phone_number_error)
    }

    companion object {
        private val phoneUtil =
            PhoneNumberUtil.getInstance()

        fun getError(phoneNumberString: String): PhoneError? {
            // A leading '+' followed by 7 to 15 digits
            val regex = "^\\+\\d{7,15}$"
            // Cheap format gate before parsing: "+1234567" passes, while "12345678" or "+123"
            // return the error at once.
            if (!regex.toRegex().matches(phoneNumberString)) {
                return InvalidPhoneNumberString
            }
            return try {
                val number = phoneUtil.parse(phoneNumberString, Locale.getDefault().country)
                if (phoneUtil.isPossibleNumber(number) && phoneUtil.isValidNumber(number)) {
                    null
                } else {
                    InvalidPhoneNumberString
                }
            } catch (e: Exception) {
                // Parse failures map to the same single error as failed validity checks.
                InvalidPhoneNumberString
            }

        }
    }
}
