/*
 * Cancels the unique bulk-read work through WorkManager, wrapped in a Completable that acts only
 * when it is subscribed.
 */
package com.amazon.sos.workers.usecases

import android.content.Context
import androidx.work.WorkManager
import com.amazon.sos.pages.usecases.EnqueueBulkReadWorkerUseCase
import io.reactivex.Completable

class CancelBulkReadWorkerUseCase(private val context: Context) {
    operator fun invoke(): Completable {
        return Completable.create { emitter ->
            WorkManager.getInstance(context)
                .cancelUniqueWork(EnqueueBulkReadWorkerUseCase.BULK_OPERATION_WORK_NAME)

            // Completes as soon as cancellation is requested, without waiting for any running work
            // to stop.
            emitter.onComplete()
        }
    }
}
