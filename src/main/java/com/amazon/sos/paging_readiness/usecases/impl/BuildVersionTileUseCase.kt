/*
 * Turns the result of the app-update check into one of three version tiles: check failed, update
 * available, or up to date. The check's Single is obtained when invoke runs, and flatMap picks the
 * tile once that Single emits. An error from the check passes through unchanged and no tile is
 * built. The failed and update-available tiles carry ACTION callbacks that dispatch to the Store,
 * while the up-to-date tile has no action.
 */
package com.amazon.sos.paging_readiness.usecases.impl

import android.content.Context

import com.amazon.sos.R
import com.amazon.sos.backend.VersionCompareResponse
import com.amazon.sos.paging_readiness.actions.ReadinessEpicAction
import com.amazon.sos.paging_readiness.reducers.ActionType
import com.amazon.sos.paging_readiness.reducers.ReadinessTile
import com.amazon.sos.paging_readiness.reducers.TileId
import com.amazon.sos.paging_readiness.reducers.Type
import com.amazon.sos.paging_readiness.usecases.BuildTileUseCase
import com.amazon.sos.profile.actions.ProfileUiAction
import com.amazon.sos.profile.usecases.GetAppUpdateVersionUseCase
import com.amazon.sos.redux.Store

import io.reactivex.Single

class BuildVersionTileUseCase(
    private val context: Context,
    private val checkForUpdatesUseCase: GetAppUpdateVersionUseCase
): BuildTileUseCase {
    /**
     * The operator modifier lets callers invoke an instance directly, as this class itself does
     * with checkForUpdatesUseCase().
     */
    override operator fun invoke(): Single<ReadinessTile> =
        checkForUpdatesUseCase()
            .flatMap { versionResult: VersionCompareResponse ->
                // An empty latest version means the version check failed
                if (versionResult.latestVersion == "") {
                    // Failed check: the tile's action dispatches RebuildVersionTile, so triggering
                    // it asks for this tile to be built again.
                    Single.just(
                        ReadinessTile(
                            TileId.VERSION,
                            context.getString(R.string.version_unknown),
                            context.getString(R.string.version_failed),
                            context.getString(R.string.version_check),
                            Type.WARNING,
                            ActionType.ACTION,
                            context.getString(R.string.version_action_description_1),
                            ::onActionButtonClick
                        )
                    )
                } else {
                    // Update available: each version resource serves as a format pattern with
                    // latestVersion as its one argument, and the action dispatches UpdateApp.
                    if (versionResult.updateAvailable) {
                        Single.just(
                            ReadinessTile(
                                TileId.VERSION,
                                String.format(
                                    context.getString(R.string.version_ok),
                                    versionResult.latestVersion
                                ),
                                context.getString(R.string.version_warning),
                                String.format(
                                    context.getString(R.string.version_upgrade),
                                    versionResult.latestVersion
                                ),
                                Type.WARNING,
                                ActionType.ACTION,
                                context.getString(R.string.version_action_description_2),
                                ::onActionButtonClick2
                            )
                        )
                    } else {
                        // Up to date: the subtext formats the installed versionName read from
                        // PackageManager rather than latestVersion. The tile passes NONE, an empty
                        // description and a no-op callback, plus one more argument than the other
                        // two branches.
                        Single.just(
                            ReadinessTile(
                                TileId.VERSION,
                                String.format(
                                    context.getString(R.string.version_ok),
                                    versionResult.latestVersion
                                ),
                                context.getString(R.string.version_warning),
                                String.format(
                                    context.getString(R.string.version_subtext),
                                    context.packageManager.getPackageInfo(context.packageName, 0).versionName),
                                Type.OK,
                                ActionType.NONE,
                                "",
                                false,
                                {})
                        )
                    }
                }
            }

    private fun onActionButtonClick() {
        Store.dispatch(ReadinessEpicAction.RebuildVersionTile)
    }

    private fun onActionButtonClick2() {
        Store.dispatch(ProfileUiAction.UpdateApp)
    }
}
