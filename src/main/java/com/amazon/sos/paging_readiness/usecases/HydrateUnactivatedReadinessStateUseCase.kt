/*
 * Builds the fixed tile list for a device that is not yet activated and returns it in a copy of
 * the app's readiness state. It reads the owner's paging settings, inserting defaults and reading
 * again when the read fails, then builds the activation, connection, auth and feedback tiles one
 * after another. The blocking calls run inside Single.create on the io scheduler set by
 * subscribeOn.
 */
package com.amazon.sos.paging_readiness.usecases

import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.log.Logger
import com.amazon.sos.paging_readiness.reducers.ReadinessState
import com.amazon.sos.paging_readiness.usecases.impl.BuildActivationTileUseCase
import com.amazon.sos.paging_readiness.usecases.impl.BuildAuthTileUseCase
import com.amazon.sos.paging_readiness.usecases.impl.BuildConnectionTileUseCase
import com.amazon.sos.paging_readiness.usecases.impl.BuildFeedbackTileUseCase
import com.amazon.sos.storage.paging_settings.PagingSettingsDao

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

@Deprecated("Avoid adding new tiles using this flow. Use the epic/reducer directly")
class HydrateUnactivatedReadinessStateUseCase(
    private val federatedTokenGetter: FederatedTokenGetter,
    private val buildActivationTileUseCase: BuildActivationTileUseCase,
    private val buildFeedbackTileUseCase: BuildFeedbackTileUseCase,
    private val buildConnectionTileUseCase: BuildConnectionTileUseCase,
    private val buildAuthTileUseCase: BuildAuthTileUseCase,
    private val pagingSettingsDao: PagingSettingsDao
) {
    operator fun invoke(initialState: AppState): Single<ReadinessState> =
        Single.create<ReadinessState> { emitter ->
            val owner = federatedTokenGetter.getSub()
            // Logs under the same tag as the full hydration use case.
            Logger.i("HydrateReadinessStateUseCase", "invoke", "Starting to hydrate UNACTIVE readiness state for owner: $owner")

            // On failure, insert default settings and retry only if the insert succeeded
            val tilesSingle = pagingSettingsDao.getPagingSettings(owner).retry { pagingSettingsDao.insertPagingSettingsWithDefaults(owner).blockingGet() == null }
                .flatMap {
                    // The nested flatMaps start each builder only after the previous one succeeds,
                    // so the list order is always activation, connection, auth, feedback. An error
                    // from any builder ends the chain with no tiles.
                    buildActivationTileUseCase.invoke().flatMap { activationTile ->
                        buildConnectionTileUseCase.invoke().flatMap { connectionTile ->
                            buildAuthTileUseCase.invoke().flatMap { authTile ->
                                buildFeedbackTileUseCase.invoke().flatMap { feedbackTile ->
                                    Single.just(listOf(activationTile, connectionTile, authTile, feedbackTile))
                                }
                            }
                        }
                    }
                }

            // Unlike the full hydration, activationStatus keeps its value from initialState.
            emitter.onSuccess(initialState.readinessState.copy(tiles = tilesSingle.blockingGet()))

        }.subscribeOn(Schedulers.io())
}
