/*
 * Builds the battery readiness tile. PowerManager reports whether the app's package is exempt from
 * battery optimizations, and that answer sets the tile to WARNING or OK. The tile's action type is
 * NAV, and its callback pushes the full-screen BatteryOptimizationView through the Store.
 */
package com.amazon.sos.paging_readiness.usecases.impl

import android.content.Context
import android.os.PowerManager

import com.amazon.sos.R
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.reducers.Screen
import com.amazon.sos.paging_readiness.reducers.ActionType
import com.amazon.sos.paging_readiness.reducers.ReadinessTile
import com.amazon.sos.paging_readiness.reducers.TileId
import com.amazon.sos.paging_readiness.reducers.Type
import com.amazon.sos.paging_readiness.usecases.BuildTileUseCase
import com.amazon.sos.paging_readiness.views.BatteryOptimizationView
import com.amazon.sos.redux.Store

import io.reactivex.Single

class BuildBatteryTileUseCase(private val context: Context): BuildTileUseCase {
    /**
     * Single.just receives a value that is already built. The battery check and the string lookups
     * therefore run when invoke is called, not when the Single is subscribed, so invoke must be
     * called again to pick up a changed setting.
     */
    override fun invoke(): Single<ReadinessTile> =
        Single
            .just(ReadinessTile(
                TileId.BATTERY,
                context.getString(R.string.battery_ok),
                context.getString(R.string.battery_warning),
                context.getString(R.string.battery_subtext),
                if (isBatteryRestricted(context)) Type.WARNING else Type.OK,
                ActionType.NAV,
                context.getString(R.string.battery_action_description),
                ::goToBatteryDescription)
            )

    // Restricted unless the app is exempt from battery optimizations
    fun isBatteryRestricted(context: Context): Boolean {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return !powerManager.isIgnoringBatteryOptimizations(context.packageName)
    }

    private fun goToBatteryDescription() {
        Store.dispatch(NavigationAction.Push(
            Screen(BatteryOptimizationView::class.java.name, isFullScreen = true)
        ))
    }
}
