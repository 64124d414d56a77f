/*
 * Turns a version comparison result into the readiness tile for the app version, wrapped in an
 * already-completed Single. One of three tiles is chosen. An empty latestVersion gives an
 * unknown-version warning whose click dispatches RebuildVersionTile to build the tile again. An
 * updateAvailable response gives an upgrade warning whose click dispatches UpdateApp. Any other
 * response gives an OK tile with no action.
 */
package com.amazon.sos.paging_readiness.usecases

import android.content.Context
import com.amazon.sos.R
import com.amazon.sos.backend.VersionCompareResponse
import com.amazon.sos.paging_readiness.reducers.ActionType
import com.amazon.sos.paging_readiness.reducers.ReadinessTile
import com.amazon.sos.paging_readiness.reducers.TileId
import com.amazon.sos.paging_readiness.reducers.Type
import com.amazon.sos.paging_readiness.actions.ReadinessEpicAction
import com.amazon.sos.profile.actions.ProfileUiAction
import com.amazon.sos.redux.Store
import io.reactivex.Single

class BuildVersionTileUseCase(private val context: Context) {
    /**
     * The tile is built eagerly when invoke is called, not on subscription, because Single.just
     * takes a finished value. So the string lookups and getPackageInfo run on the caller's thread.
     */
    operator fun invoke(versionResult: VersionCompareResponse): Single<ReadinessTile> =
        Single.just(
            if (versionResult.latestVersion == "") {
                // The empty check comes first, so a response with an empty latestVersion is shown
                // as a failed check even when updateAvailable is true.
                ReadinessTile(
                    id = TileId.VERSION,
                    title = context.getString(R.string.version_unknown),
                    warningTitle = context.getString(R.string.version_failed),
                    subtext = context.getString(R.string.version_check),
                    type = Type.WARNING,
                    actionType = ActionType.ACTION,
                    actionDescription = context.getString(R.string.version_action_description_1),
                    onClick = { Store.dispatch(ReadinessEpicAction.RebuildVersionTile) }
                )
            } else if (versionResult.updateAvailable) {
                // Title and subtext both fill their format placeholders with latestVersion; for
                // example, latestVersion "2.3" appears in both strings.
                ReadinessTile(
                    id = TileId.VERSION,
                    title = context.getString(R.string.version_ok).format(versionResult.latestVersion),
                    warningTitle = context.getString(R.string.version_warning),
                    subtext = context.getString(R.string.version_upgrade).format(versionResult.latestVersion),
                    type = Type.WARNING,
                    actionType = ActionType.ACTION,
                    actionDescription = context.getString(R.string.version_action_description_2),
                    onClick = {
                        Store.dispatch(ProfileUiAction.UpdateApp)
                    }
                )
            } else {
                // For an up-to-date app, the subtext shows the installed versionName from the
                // package manager rather than latestVersion, and onClick does nothing.
                ReadinessTile(
                    id = TileId.VERSION,
                    title = context.getString(R.string.version_ok).format(versionResult.latestVersion),
                    warningTitle = context.getString(R.string.version_warning),
                    subtext = context.getString(R.string.version_subtext).format(
                        context.packageManager.getPackageInfo(context.packageName, 0).versionName
                    ),
                    type = Type.OK,
                    actionType = ActionType.NONE,
                    actionDescription = "",
                    false,
                    onClick = {}
                )
            }
        )
}
