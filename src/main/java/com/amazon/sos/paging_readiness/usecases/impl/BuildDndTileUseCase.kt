/*
 * Builds the Do Not Disturb readiness tile from the user's stored paging settings. The settings
 * are fetched for the token's subject. When that Single emits, DoNotDisturbDescription supplies
 * the title and subtext for the PAGING_READINESS context, and PageHandlerUtils uses TimeUtil to
 * decide whether DND is currently on. Tapping the tile always navigates to the DND selection
 * screen through the global Store.
 */
package com.amazon.sos.paging_readiness.usecases.impl

import android.content.Context

import com.amazon.sos.R
import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.do_not_disturb.ui.DoNotDisturbSelectionView
import com.amazon.sos.do_not_disturb.util.DoNotDisturbDescription
import com.amazon.sos.do_not_disturb.util.TilesSelectionTypeForDND
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.reducers.Screen
import com.amazon.sos.notification.handler.utils.PageHandlerUtils
import com.amazon.sos.paging_readiness.reducers.ActionType
import com.amazon.sos.paging_readiness.reducers.ReadinessTile
import com.amazon.sos.paging_readiness.reducers.TileId
import com.amazon.sos.paging_readiness.reducers.Type
import com.amazon.sos.paging_readiness.usecases.BuildTileUseCase
import com.amazon.sos.redux.Store
import com.amazon.sos.storage.paging_settings.PagingSettingsDao
import com.amazon.sos.util.TimeUtil

import io.reactivex.Single

class BuildDndTileUseCase(private val context: Context, private val federatedTokenGetter: FederatedTokenGetter,
                          private val pagingSettingsDao: PagingSettingsDao, private val doNotDisturbDescription: DoNotDisturbDescription,
                          private val pageHandlerUtils: PageHandlerUtils, private val timeUtil: TimeUtil)  : BuildTileUseCase {

    override fun invoke(): Single<ReadinessTile> {
        // The subject is read at invoke() time. An error from the settings lookup passes through
        // flatMap unchanged, and then no tile is emitted.
        val dndSettings = pagingSettingsDao.getDoNotDisturbSettings(federatedTokenGetter.getSub())
        return dndSettings.flatMap {
            // When DND is on the tile becomes a WARNING, otherwise it is OK, but the action type
            // is NAV either way.
            val tile =
                ReadinessTile(
                    TileId.DND, doNotDisturbDescription
                        .getDndStatusOrReadinessTileTitle(it, context, TilesSelectionTypeForDND.PAGING_READINESS),
                    context.getString(R.string.dnd_warning),
                    doNotDisturbDescription
                        .getDndSubtext(it, context, TilesSelectionTypeForDND.PAGING_READINESS),
                    type = if (pageHandlerUtils.isDoNotDisturbOn(it, timeUtil)) Type.WARNING else Type.OK,
                    actionType = ActionType.NAV,
                    actionDescription = context.getString(R.string.dnd_action_description)) { goToDndSettings() }
            Single.just(tile)
        }
    }

    /**
     * Pushes the selection view onto the navigation stack by its class name.
     */
    private fun goToDndSettings() {
        Store.dispatch(
                NavigationAction.Push(Screen(DoNotDisturbSelectionView::class.java.name, true)))
    }
}
