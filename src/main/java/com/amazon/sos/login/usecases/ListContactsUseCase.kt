/*
 * Fetches the signed-in user's contacts from the SOS backend by token subject and emits just the
 * contact list.
 */
package com.amazon.sos.login.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.backend.SosClient
import com.amazonaws.services.aws_android_sdk_sos.model.Contact
import io.reactivex.Single

class ListContactsUseCase(private val sosClient: SosClient, private val federatedTokenGetter: FederatedTokenGetter) {
    /**
     * As an operator, this can be called as listContacts() rather than listContacts.invoke().
     */
    operator fun invoke(): Single<List<Contact>> {
        // This chain sets no scheduler of its own.
        return sosClient.listContacts("amazon", federatedTokenGetter.getSub())
                .map {result ->
                    result.contacts
                }
    }
}
