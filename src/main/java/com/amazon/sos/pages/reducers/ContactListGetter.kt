/*
 * Reads the list of Contact models held in a PagesState's contactList.
 */
package com.amazon.sos.pages.reducers

import com.amazonaws.services.aws_android_sdk_sos.model.Contact

object ContactListGetter : (PagesState) -> List<Contact> {
    override fun invoke(pagesState: PagesState): List<Contact> = pagesState.contactList
}
