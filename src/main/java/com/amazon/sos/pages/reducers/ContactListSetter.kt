/*
 * Returns a copy of the PagesState with contactList swapped for newContactList, keeping every
 * other field as it was.
 */
package com.amazon.sos.pages.reducers

import com.amazonaws.services.aws_android_sdk_sos.model.Contact

object ContactListSetter : (PagesState, List<Contact>) -> PagesState {
    override fun invoke(pagesState: PagesState, newContactList: List<Contact>) = pagesState.copy(contactList = newContactList)
}
