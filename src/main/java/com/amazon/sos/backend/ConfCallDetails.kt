package com.amazon.sos.backend

import android.net.Uri
import android.util.Patterns
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Used to store information about the user's current on call colleague's conference call details
 *
 * @param confCallDetails On Call Alias' conference call details string
 */
class ConfCallDetails(confCallDetails: String?) {

    var confCallURL: Uri? = null
    var displayCall: String? = null

    init {
        if (confCallDetails != null) {
            // The raw text is always kept for display, even when no number matches and confCallURL
            // stays null.
            displayCall = confCallDetails
            //  Phone number pattern to match and convert to URI
            val phoneNumberMatcher: Matcher = Patterns.PHONE.matcher(confCallDetails)
            // Each match overwrites confCallURL, so the last phone number found in the text wins.
            while (phoneNumberMatcher.find()) {
                val number: String = phoneNumberMatcher.group()
                confCallURL = Uri.parse("tel:$number")
            }

            //  Phone number dialstring (`#) pattern to match and convert to URI
            val pattern = Pattern.compile("tel:\\+1-[0-9]{3}-[0-9]{3}-[0-9]{4},{1,}[0-9]+#")
            val numberDialString: Matcher = pattern.matcher(confCallDetails)
            // This runs after the plain phone match, so a dial-string match replaces that URI.
            while (numberDialString.find()) {
                var number = numberDialString.group()
                //  Remove the trailing "#"
                number = number.dropLast(1)
                // The "#" is re-added as %23 because a raw "#" would start a URI fragment, e.g.
                // "tel:+1-222-333-4444,,99#" becomes "tel:+1-222-333-4444,,99%23".
                confCallURL = Uri.parse("$number%23")
            }
        }
    }
}
