/*
 * Builds the battery readiness tile, warning when the app is not exempt from the system's battery
 * optimizations. The check runs once per invoke call. The tile's action pushes the
 * BatteryOptimizationView screen through the global Store.
 */
package com.amazon.sos.paging_readiness.usecases

import android.content.Context
import android.os.PowerManager

import com.amazon.sos.R
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.reducers.Screen
import com.amazon.sos.paging_readiness.reducers.ActionType
import com.amazon.sos.paging_readiness.reducers.ReadinessTile
import com.amazon.sos.paging_readiness.reducers.TileId
import com.amazon.sos.paging_readiness.reducers.Type
import com.amazon.sos.paging_readiness.views.BatteryOptimizationView
import com.amazon.sos.redux.Store

import io.reactivex.Single

class BuildBatteryTileUseCase(private val context: Context) {

    operator fun invoke(): Single<ReadinessTile> {
        return Single.just(
            ReadinessTile(
                TileId.BATTERY,
                context.getString(R.string.battery_ok),
                context.getString(R.string.battery_warning),
                context.getString(R.string.battery_subtext),
                if (isBatteryRestricted(context)) Type.WARNING else Type.OK,
                ActionType.NAV,
                context.getString(R.string.battery_action_description),
                {
                    // The lambda captures this use case, and navigation happens only when the tile
                    // action is actually run.
                    goToBatteryDescription()
                }
            )
        )
    }

    fun isBatteryRestricted(context: Context): Boolean {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // isIgnoringBatteryOptimizations is true when the package is exempt from battery
        // optimizations, so a false result here means restricted.
        return !powerManager.isIgnoringBatteryOptimizations(context.packageName)
    }

    private fun goToBatteryDescription() {
        // The fully qualified class name serves as the screen identifier.
        val batteryScreenName = BatteryOptimizationView::class.java.name
        val batteryPushAction = Screen(batteryScreenName, true)
        Store.dispatch(NavigationAction.Push(batteryPushAction))
    }

}
