/*
 * Fetches the SOS profile for one alias and emits the query data. The alias is either the one
 * passed in or one looked up in storage by the federated token's subject. The backend call then
 * runs on the IO dispatcher, and any failure is logged and passed on as an error.
 */
package com.amazon.sos.login.usecases

import com.amazon.sos.GetSosProfileQuery
import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.backend.MccClient
import com.amazon.sos.log.Logger
import com.amazon.sos.storage.UserDao

import io.reactivex.Single

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle

internal class GetSosProfileUseCase(
        private val mccClient: MccClient,
        private val federatedTokenGetter: FederatedTokenGetter,
        private val userDao: UserDao,
        private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO) {
    operator fun invoke(alias: String? = null): Single<GetSosProfileQuery.Data> {
        // With a null alias, getSub() and the storage lookup start when invoke is called, not on
        // subscription. A supplied alias skips storage entirely.
        return (alias?.let { Single.just(alias) } ?: userDao.getAlias(federatedTokenGetter.getSub()))
                .flatMap { resolvedAlias ->
                    rxSingle(ioDispatcher) {
                        try {
                            Logger.i(TAG, "invoke", "Attempting to getSosProfile for $resolvedAlias")
                            // The resolved alias fills the single %s slot, so alias "jdoe" gives a
                            // destination ID ending in ":jdoe".
                            val destId = String.format(DESTINATION_ID_TEMPLATE, resolvedAlias)
                            mccClient.getSosProfile(destId).dataAssertNoErrors
                        } catch (e: Exception) {
                            Logger.e(TAG, "invoke", "Error: ${e.localizedMessage}", e)
                            // The exception is rethrown after logging, so rxSingle delivers it to
                            // the subscriber as onError.
                            throw e
                        }
                    }
                }
    }

    companion object {
        private const val TAG = "GetSosProfileUseCase"
        private const val DESTINATION_ID_TEMPLATE = "arn:aws:sos:us-west-2:123456789012:contact/amazon:%s"
    }
}
