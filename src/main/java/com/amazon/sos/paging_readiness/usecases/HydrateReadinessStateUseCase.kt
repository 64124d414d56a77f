/*
 * Builds the readiness tile list for the signed-in owner and returns it in a copy of the app's
 * readiness state. It reads the owner's paging settings, creating defaults if that read fails,
 * then runs each injected tile builder in turn and gathers their tiles into one list. The blocking
 * calls run inside Single.create, on the io scheduler chosen by subscribeOn.
 */
package com.amazon.sos.paging_readiness.usecases

import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.log.Logger
import com.amazon.sos.login.reducers.DeviceActivationState
import com.amazon.sos.paging_readiness.reducers.ReadinessState
import com.amazon.sos.paging_readiness.reducers.ReadinessTile
import com.amazon.sos.storage.paging_settings.PagingSettingsDao
import com.amazon.sos.storage.readiness.UserDeviceSettingsRiskDao

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

@Deprecated("Avoid adding new tiles using this flow. Use the epic/reducer directly")
class HydrateReadinessStateUseCase(
    private val pagingSettingsDao: PagingSettingsDao,
    private val userDeviceSettingsRiskDao: UserDeviceSettingsRiskDao,
    private val federatedTokenGetter: FederatedTokenGetter,
    private vararg val buildTileUseCases: BuildTileUseCase
) {
    companion object {
        const val TAG = "HydrateReadinessStateUseCase"
    }

    /**
     * Work starts only on subscription, and an exception from any blocking step becomes the
     * Single's error rather than a state.
     */
    operator fun invoke(initialState: AppState): Single<ReadinessState> =
        Single.create<ReadinessState> { emitter ->
            val owner = federatedTokenGetter.getSub()
            Logger.i(TAG, "invoke", "Starting to hydrate readiness state for owner: $owner")

            val tilesSingle = pagingSettingsDao.getPagingSettings(owner)
                .onErrorReturn {
                    // Missing settings are created with defaults and read back
                    pagingSettingsDao.insertPagingSettingsWithDefaults(owner)
                        .andThen(pagingSettingsDao.getPagingSettings(owner))
                        .blockingGet()
                }.flatMap {
                    // concatWith subscribes to each builder only after the previous one completes,
                    // so builders A then B give A's tiles followed by B's, and no builders give an
                    // empty list.
                    var tilesObservable = Observable.empty<ReadinessTile>()
                    buildTileUseCases.forEach { buildTileUseCase ->
                        tilesObservable = tilesObservable.concatWith(buildTileUseCase.invoke())
                    }
                    tilesObservable.toList()
                }

            // activationStatus is reset to None, and the other readiness fields come from
            // initialState.
            emitter.onSuccess(
                initialState.readinessState.copy(
                    tiles = tilesSingle.blockingGet(),
                    activationStatus = DeviceActivationState.None
                )
            )

        }.subscribeOn(Schedulers.io())
}
