/*
 * Wraps the two kinds of page recipient, an SOS contact or an identity, in one sealed type so a
 * form holds either.
 */
package com.amazon.sos.send_page.reducers

import com.amazon.sos.incidents.reducers.Identity
import com.amazonaws.services.aws_android_sdk_sos.model.Contact

sealed class EngagementRecipient {
    data class SOSContact(val recipient: Contact) : EngagementRecipient() {
        /**
         * Displaying a recipient shows the contact's alias.
         */
        override fun toString(): String = recipient.alias
    }

    data class TicketyIdentity(val recipient: Identity) : EngagementRecipient() {
        override fun toString(): String = recipient.value
    }
}
