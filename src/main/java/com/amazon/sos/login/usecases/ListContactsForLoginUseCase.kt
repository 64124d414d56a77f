/*
 * Lists the federated user's personal contacts as Contact fragments. The backend call runs on the
 * IO dispatcher. The result is never null, because a missing part of the response yields an empty
 * list. Exceptions are logged and then passed on as errors.
 */
package com.amazon.sos.login.usecases

import com.amazon.sos.ListContactsQuery
import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.backend.MccClient
import com.amazon.sos.fragment.Contact
import com.amazon.sos.log.Logger
import com.amazon.sos.type.ContactType
import com.amazonaws.services.aws_android_sdk_sos.model.OwnerType

import io.reactivex.Single

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle

internal class ListContactsForLoginUseCase(
        private val mccClient: MccClient,
        private val federatedTokenGetter: FederatedTokenGetter,
        private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO) {
    operator fun invoke(): Single<List<Contact>> {
        // The subject is read and logged when invoke is called, before any subscription. The same
        // value is captured for the request.
        val ownerArn = federatedTokenGetter.getSub()
        Logger.i(TAG, "invoke", "Listing contacts for owner $ownerArn")
        return rxSingle(ioDispatcher) {
            try {
                // A null listContacts or contacts field gives an empty list. Entries without a
                // contact fragment are dropped, and only PERSONAL ones are kept. For example,
                // [personal, null, non-personal] yields one contact.
                mccClient.listContacts(ownerIdentifier = ownerArn, ownerType = OwnerType.FEDERATED_USER).dataAssertNoErrors.listContacts?.contacts
                        ?.mapNotNull { it.contact }
                        ?.filter { it.type == ContactType.PERSONAL }
                        ?: emptyList()
            } catch (e: Exception) {
                Logger.e(TAG, "invoke", "Error: ${e.localizedMessage}", e)
                throw e
            }
        }
    }

    companion object {
        private const val TAG = "ListContactsForLoginUseCase"
    }
}
