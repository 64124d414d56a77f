/*
 * Builds the connection readiness tile from a single ReadinessUtils connectivity check. Both
 * branches share the same ok and warning titles and use ActionType.NONE. They differ only in type,
 * subtext and which no-op callback is attached.
 */
package com.amazon.sos.paging_readiness.usecases

import android.content.Context

import com.amazon.sos.R
import com.amazon.sos.paging_readiness.reducers.ActionType
import com.amazon.sos.paging_readiness.reducers.ReadinessTile
import com.amazon.sos.paging_readiness.reducers.TileId
import com.amazon.sos.paging_readiness.reducers.Type
import com.amazon.sos.paging_readiness.util.ReadinessUtils

import io.reactivex.Single

class BuildConnectionTileUseCase(private val context: Context,
                                 private val utils: ReadinessUtils) {

    operator fun invoke(): Single<ReadinessTile> {

        // Connectivity is sampled once per invoke call, so the tile shows the state at that moment
        // and is not updated afterwards.
        val connectionTile =
            if (utils.determineConnectivity()) {
                ReadinessTile(TileId.CONNECTION,
                    context.getString(R.string.connection_ok),
                    context.getString(R.string.connection_warning),
                    "",
                    Type.OK,
                    ActionType.NONE,
                    "",
                    false,
                    ConnectedTileAction)
            } else {
                ReadinessTile(TileId.CONNECTION,
                    context.getString(R.string.connection_ok),
                    context.getString(R.string.connection_warning),
                    context.getString(R.string.connection_subtext),
                    Type.WARNING,
                    ActionType.NONE,
                    "",
                    false,
                    DisconnectedTileAction)
            }
        // Single.just wraps a value that is already built, so nothing is deferred until
        // subscription.
        return Single.just(connectionTile)

    }

}
