/*
 * Builds the activation readiness tile from the stored user record of the current token subject.
 * The user lookup runs first. Its isActivated flag then picks one of two fixed tiles: an OK tile
 * with no action, or a warning tile whose tap dispatches WaitForActivation.
 */
package com.amazon.sos.paging_readiness.usecases

import android.content.Context

import com.amazon.sos.paging_readiness.reducers.ActionType
import com.amazon.sos.paging_readiness.reducers.ReadinessTile
import com.amazon.sos.paging_readiness.reducers.TileId
import com.amazon.sos.paging_readiness.reducers.Type
import com.amazon.sos.services.ServiceLocator
import com.amazon.sos.storage.UserDao

import io.reactivex.Single

class BuildActivationTileUseCase(private val context: Context,
                                 private val userDao: UserDao) {

    operator fun invoke(): Single<ReadinessTile> {
        // The sub is read from ServiceLocator, not from an injected getter. A failed user lookup
        // reaches the subscriber as an error, not as a tile.
        return userDao.getUser(ServiceLocator.federatedTokenGetter.sub).flatMap {
            val activated: Boolean = it.isActivated

            Single.just(
                if (activated) {
                    ReadinessTile(TileId.ACTIVATE,
                        "Device is activated",
                        "Device is NOT activated!",
                        "",
                        Type.OK,
                        ActionType.NONE,
                        "activate",
                        ActivatedTileAction)
                } else {
                    // Unlike the activated branch, this tile has a subtext and ActionType.ACTION,
                    // so its DeactivatedTileAction is the one meant to run on tap.
                    ReadinessTile(TileId.ACTIVATE,
                        "Device has been activated",
                        "Device is NOT activated!",
                        "Please tap to activate! You will not be able to receive pages unless you activate",
                        Type.WARNING,
                        ActionType.ACTION,
                        "activate",
                        DeactivatedTileAction)
                }
            )
        }
    }

}
