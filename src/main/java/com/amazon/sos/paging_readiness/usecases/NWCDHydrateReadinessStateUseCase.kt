/*
 * Builds a fresh readiness state for the current owner, the value returned by
 * federatedTokenGetter.getSub(). It first makes sure paging settings exist for that owner, then
 * builds each readiness tile one after another through nested flatMap calls. It blocks on that
 * chain inside Single.create. The whole block is subscribed on the io scheduler, so the blocking
 * calls stay off the caller's thread.
 */
package com.amazon.sos.paging_readiness.usecases

import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.log.Logger
import com.amazon.sos.login.reducers.DeviceActivationState
import com.amazon.sos.paging_readiness.reducers.ReadinessTile
import com.amazon.sos.paging_readiness.reducers.ReadinessState
import com.amazon.sos.profile.usecases.GetAppUpdateVersionUseCase
import com.amazon.sos.storage.paging_settings.PagingSettingsDao

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Each tile builder is subscribed only after the previous one succeeds, so any single error skips
 * the remaining builders and fails the result. The version tile is built from the result of
 * checkForUpdatesUseCase invoked with true.
 */
class NWCDHydrateReadinessStateUseCase(
    private val pagingSettingsDao: PagingSettingsDao,
    private val federatedTokenGetter: FederatedTokenGetter,
    private val buildDndTileUseCase: BuildDndTileUseCase,
    private val buildPushTileUseCase: BuildPushTileUseCase,
    private val buildConnectionTileUseCase: BuildConnectionTileUseCase,
    private val buildVersionTileUseCase: BuildVersionTileUseCase,
    private val buildBatteryTileUseCase: BuildBatteryTileUseCase,
    private val buildAuthTileUseCase: BuildAuthTileUseCase,
    private val buildActivationTileUseCase: BuildActivationTileUseCase,
    private val checkForUpdatesUseCase: GetAppUpdateVersionUseCase
) : HydrateReadinessUseCase {
    companion object {
        /**
         * Tag passed to Logger for this use case's log lines.
         */
        const val TAG = "HydrateReadinessStateUseCase"
    }

    /**
     * hydrate the readiness state of the app
     * if exception happens, it is emitted as an error to the subscriber
     */
    override operator fun invoke(initialState: AppState): Single<ReadinessState> = Single.create<ReadinessState> { emitter ->

        val sub = federatedTokenGetter.getSub()
        // The same sub is the key for both the settings lookup and the default insert below.
        Logger.i(TAG, "invoke", "Starting to hydrate readiness state for owner: $sub")

        // first make sure we have the paging settings initiated for the owner
        val tileSingleList: Single<List<ReadinessTile>> = pagingSettingsDao.getPagingSettings(sub)
            .retry { _ ->
                // init settings for owner because we don't have it yet
                pagingSettingsDao.insertPagingSettingsWithDefaults(sub).blockingGet() == null
            }.flatMap { _ ->
                buildDndTileUseCase.invoke().flatMap { dndTile ->
                    buildPushTileUseCase.invoke().flatMap { pushTile ->
                        buildBatteryTileUseCase.invoke().flatMap { batteryTile ->
                            checkForUpdatesUseCase.invoke(true).flatMap { versionResult ->
                                buildVersionTileUseCase.invoke(versionResult).flatMap { versionTile ->
                                    buildConnectionTileUseCase.invoke().flatMap { connectionTile ->
                                        buildActivationTileUseCase.invoke().flatMap { activationTile ->
                                            buildAuthTileUseCase.invoke().flatMap { authTile ->
                                                Single.just(
                                                    listOf(
                                                        dndTile,
                                                        pushTile,
                                                        batteryTile,
                                                        versionTile,
                                                        connectionTile,
                                                        authTile,
                                                        activationTile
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
            }

        // Only readinessState is taken from initialState; other AppState fields do not affect the
        // result.
        val readinessState = initialState.readinessState

        // The tile chain is lazy, so nothing in it runs until blockingGet subscribes here. The
        // copy keeps every other readinessState field and always resets activationStatus to None.
        // The tiles come back in a fixed order: dnd, push, battery, version, connection, auth,
        // activation. Activation is built before auth but listed after it.
        emitter.onSuccess(
            readinessState.copy(
                tiles = tileSingleList.blockingGet(),
                activationStatus = DeviceActivationState.None
            )
        )
    }.subscribeOn(Schedulers.io())
}
