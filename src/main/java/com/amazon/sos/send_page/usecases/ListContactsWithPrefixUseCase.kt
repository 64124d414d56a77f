/*
 * Looks up the current user by the federated token's `sub`, asks `mccClient` for contacts whose
 * alias starts with the given prefix within that user's tenant, and converts each result to the
 * SDK `Contact` type. The user lookup, the suspending request (bridged through `rxSingle`) and the
 * conversion run as one `Single` chain.
 */
package com.amazon.sos.send_page.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.backend.MccClient
import com.amazon.sos.storage.UserDao
import com.amazonaws.services.aws_android_sdk_sos.model.Contact
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle

class ListContactsWithPrefixUseCase(
    private val mccClient: MccClient,
    private val userDao: UserDao,
    private val federatedTokenGetter: FederatedTokenGetter
) {
    /**
     * Emits the converted contacts; any failure in the lookup, request or conversion emits an
     * empty list instead of an error, so callers cannot tell a failure apart from no matches.
     */
    operator fun invoke(aliasPrefix: String): Single<List<Contact>> {
        return userDao.getUser(federatedTokenGetter.sub)
            .flatMap { user ->
                rxSingle {
                    val response = mccClient.listContacts(
                        aliasPrefix = aliasPrefix,
                        tenantName = user.tenant
                    )
                    // A response without a contact list gives an empty list rather than null.
                    response.dataAssertNoErrors.listContacts?.contacts ?: emptyList()
                }
            }
            .map { it.map { contact -> convertMCCContactToSOSContact(contact.contact) } }
            .onErrorReturn { emptyList() }
    }

}
