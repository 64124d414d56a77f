/*
 * Builds the network-connection readiness tile by asking ConnectivityChecker once whether the
 * device is network capable. Both outcomes share the titles, no action, an empty description and a
 * no-op tap handler. Only the subtext and the OK or WARNING type change.
 */
package com.amazon.sos.paging_readiness.usecases.impl

import android.content.Context

import com.amazon.sos.R
import com.amazon.sos.paging_readiness.reducers.ActionType
import com.amazon.sos.paging_readiness.reducers.ReadinessTile
import com.amazon.sos.paging_readiness.reducers.TileId
import com.amazon.sos.paging_readiness.reducers.Type
import com.amazon.sos.paging_readiness.usecases.BuildTileUseCase
import com.amazon.sos.paging_readiness.util.ConnectivityChecker

import io.reactivex.Single

/**
 * Holds no state besides its constructor dependencies, so each invoke() call runs a fresh check.
 */
class BuildConnectionTileUseCase(private val context: Context, private val connectivityChecker: ConnectivityChecker) : BuildTileUseCase {
    override fun invoke(): Single<ReadinessTile> {
        val tile: ReadinessTile
        if (connectivityChecker.isNetworkCapable()) {
            tile = ReadinessTile(TileId.CONNECTION,
                    context.getString(R.string.connection_ok),
                    context.getString(R.string.connection_warning),
                    "",
                    Type.OK,
                    ActionType.NONE,
                    "",
                    false) {}
        } else {
            tile = ReadinessTile(TileId.CONNECTION,
                    context.getString(R.string.connection_ok),
                    context.getString(R.string.connection_warning),
                    context.getString(R.string.connection_subtext),
                    Type.WARNING,
                    ActionType.NONE,
                    "",
                    false) {}
        }
        // Single.just wraps the already built tile, so resubscribing replays the same result
        // rather than checking connectivity again.
        return Single.just(tile)
    }
}
