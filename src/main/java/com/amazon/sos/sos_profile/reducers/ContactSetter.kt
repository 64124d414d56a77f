/*
 * Copies the profile state with the given contact; because the parameter is non-null, this setter
 * cannot clear a stored contact.
 */
package com.amazon.sos.sos_profile.reducers

import com.amazon.sos.GetSosProfileQuery

object ContactSetter : (SosProfileState, GetSosProfileQuery.Contact) -> SosProfileState {
    override fun invoke(sosProfileState: SosProfileState, contact: GetSosProfileQuery.Contact): SosProfileState {
        return sosProfileState.copy(contact = contact)
    }
}
