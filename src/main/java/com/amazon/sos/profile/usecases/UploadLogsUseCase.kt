/*
 * Triggers a log upload through Logger as a Single that succeeds with true, or fails on upload
 * error or after five seconds.
 */
package com.amazon.sos.profile.usecases

import com.amazon.sos.log.Logger
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class UploadLogsUseCase {

    operator fun invoke(): Single<Any> =
        Single.create { emitter ->
            val disposable = Logger
                .triggerLogUpload()
                .timeout(5, TimeUnit.SECONDS)
                .subscribe(
                    { emitter.onSuccess(true) },
                    { emitter.onError(it) }
                )
            // Disposing the returned Single also disposes the inner upload subscription.
            emitter.setDisposable(disposable)
        }
}
