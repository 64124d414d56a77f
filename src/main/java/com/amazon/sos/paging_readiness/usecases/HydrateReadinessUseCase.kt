/*
 * Contract for building a ReadinessState from the current AppState, delivered asynchronously as a
 * Single.
 */
package com.amazon.sos.paging_readiness.usecases

import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.paging_readiness.reducers.ReadinessState
import io.reactivex.Single

interface HydrateReadinessUseCase {
    operator fun invoke(state: AppState): Single<ReadinessState>
}
