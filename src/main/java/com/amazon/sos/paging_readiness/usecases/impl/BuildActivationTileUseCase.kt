/*
 * Builds the readiness tile that reports whether the signed-in user's account is activated. The
 * user record is looked up by the subject from the federated token. When that lookup's Single
 * emits, its isActivated flag chooses between two tiles: an OK tile with no action, or a WARNING
 * tile whose tap dispatches WaitForActivation to the global Store.
 */
package com.amazon.sos.paging_readiness.usecases.impl

import android.content.Context

import com.amazon.sos.R
import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.paging_readiness.actions.ReadinessEpicAction
import com.amazon.sos.paging_readiness.reducers.ActionType
import com.amazon.sos.paging_readiness.reducers.ReadinessTile
import com.amazon.sos.paging_readiness.reducers.TileId
import com.amazon.sos.paging_readiness.reducers.Type
import com.amazon.sos.paging_readiness.usecases.BuildTileUseCase
import com.amazon.sos.redux.Store
import com.amazon.sos.storage.UserDao

import io.reactivex.Single

class BuildActivationTileUseCase(private val federatedTokenGetter: FederatedTokenGetter, private val userDao: UserDao, private val context: Context) :
    BuildTileUseCase {

    override operator fun invoke(): Single<ReadinessTile> {
        // getSub() is read when invoke() runs, not on subscription, so the lookup uses whichever
        // user is signed in at that moment.
        val userDetails = userDao.getUser(federatedTokenGetter.getSub())
        return userDetails.flatMap {
            // Both branches share the same titles and action description; only the subtext, type,
            // action type and tap handler differ.
            val tile = if (it.isActivated)
                ReadinessTile(TileId.ACTIVATE,
                        context.getString(R.string.activate_ok_title),
                        context.getString(R.string.activate_warning_title),
                        subtext = "",
                        type = Type.OK,
                        actionType = ActionType.NONE,
                        actionDescription = context.getString(R.string.activate_description)) {}
            else
                ReadinessTile(TileId.ACTIVATE,
                        context.getString(R.string.activate_ok_title),
                        context.getString(R.string.activate_warning_title),
                        subtext = context.getString(R.string.activate_warning_subtext),
                        type = Type.WARNING,
                        actionType = ActionType.ACTION,
                        actionDescription = context.getString(R.string.activate_description)) {
                    Store.dispatch(ReadinessEpicAction.WaitForActivation)
                }
            // An error from getUser passes through flatMap unchanged, and then no tile is emitted.
            Single.just(tile)
        }
    }
}
