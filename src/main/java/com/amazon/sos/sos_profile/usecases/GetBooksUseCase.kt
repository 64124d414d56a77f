/*
 * Fetches books through the MCC client as an RxJava Single, logging and rethrowing any failure.
 */
package com.amazon.sos.sos_profile.usecases

import com.amazon.sos.GetBooksQuery
import com.amazon.sos.backend.MccClient
import com.amazon.sos.log.Logger
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle

/**
 * This class makes call to fetch the books.
 */
class GetBooksUseCase(private val mccClient: MccClient) {
    operator fun invoke(): Single<GetBooksQuery.Data> {
        // With no dispatcher given, rxSingle runs the block on Dispatchers.Default once the Single
        // is subscribed.
        return rxSingle {
            try {
                mccClient.getBooks().dataAssertNoErrors
            } catch (e: Exception) {
                Logger.e("GetBooksUseCase", "invoke", "Error: ${e.localizedMessage}", e)
                throw e
            }
        }
    }
}
