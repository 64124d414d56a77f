/*
 * Builds the readiness substore for the signed-in owner on the io scheduler. The owner is the sub
 * from the federated token. Paging settings are loaded for that owner, and defaults are inserted
 * when loading fails. Each tile builder then runs in turn, chained through flatMap, so a failing
 * builder fails the whole Single. The collected tiles are copied into the readinessState taken
 * from the given AppState and emitted.
 */
package com.amazon.sos.paging_readiness.usecases

import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.log.Logger
import com.amazon.sos.login.reducers.DeviceActivationState
import com.amazon.sos.paging_readiness.reducers.ReadinessState
import com.amazon.sos.storage.paging_settings.PagingSettingsDao
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Hydrate ReadinessState Substore from persistent storage
 */
internal class InternalHydrateReadinessStateUseCase(
    private val pagingSettingsDao: PagingSettingsDao,
    private val federatedTokenGetter: FederatedTokenGetter,
    private val buildDndTileUseCase: BuildDndTileUseCase,
    private val buildPushTileUseCase: BuildPushTileUseCase,
    private val buildConnectionTileUseCase: BuildConnectionTileUseCase,
    private val buildBatteryTileUseCase: BuildBatteryTileUseCase,
    private val buildAuthTileUseCase: BuildAuthTileUseCase,
    private val buildActivationTileUseCase: BuildActivationTileUseCase,
    private val buildFeedbackTileUseCase: BuildFeedbackTileUseCase
) : HydrateReadinessUseCase {
    /**
     * @param initialState - base substore on which to build the readiness state
     * @return an updated ReadinessState substore built to represent the current state
     */
    override fun invoke(initialState: AppState): Single<ReadinessState> {
        // The body runs on subscription on an io thread, so its blockingGet calls wait there, and
        // Single.create passes any exception they throw to the subscriber as onError. On each
        // failure of getPagingSettings, the retry predicate inserts default settings
        // synchronously. It resubscribes only when that insert's blockingGet yields null; any
        // other result lets the error through.
        return Single.create<ReadinessState> { emitter ->
            val owner = federatedTokenGetter.getSub()
            Logger.i(
                TAG, "invoke",
                "Starting to hydrate readiness state for owner: $owner"
            )

            // Get any pre-existing settings for the owner; if none exist, insert defaults and retry.
            // Then build the tiles
            val tiles = pagingSettingsDao.getPagingSettings(owner)
                .retry { _ ->
                    pagingSettingsDao.insertPagingSettingsWithDefaults(owner)
                        .blockingGet() == null // true equals retry
                }
                .flatMap { pagingSettings ->
                    buildDndTileUseCase().flatMap { dndTile ->
                        buildPushTileUseCase().flatMap { pushTile ->
                            buildBatteryTileUseCase().flatMap { batteryTile ->
                                buildConnectionTileUseCase().flatMap { connectionTile ->
                                    buildActivationTileUseCase().flatMap { activationTile ->
                                        buildAuthTileUseCase().flatMap { authTile ->
                                            buildFeedbackTileUseCase().flatMap { feedbackTile ->
                                                Single.just(
                                                    listOf(
                                                        dndTile,
                                                        pushTile,
                                                        batteryTile,
                                                        connectionTile,
                                                        authTile,
                                                        activationTile,
                                                        feedbackTile
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            // The first onSuccess settles the Single with the built tiles and with
            // activationStatus reset to None. The tile list puts the auth tile before the
            // activation tile, unlike the order in which they are built. Each blockingGet on tiles
            // subscribes anew, which reruns the settings lookup and all builders.
            emitter.onSuccess(
                initialState.readinessState.copy(
                    tiles = tiles.blockingGet(),
                    activationStatus = DeviceActivationState.None
                )
            )

            // Notify the store on all the information we found
            emitter.onSuccess(
                initialState.readinessState.copy(
                    tiles = tiles.blockingGet()
                )
            )
        }.subscribeOn(Schedulers.io())
    }

    companion object {
        /**
         * Tag passed to Logger.i in invoke.
         */
        const val TAG = "HydrateReadinessStateUseCase"
    }
}
