package com.amazon.sos.paging_readiness.usecases

import android.content.Context
import com.amazon.sos.R
import com.amazon.sos.backend.VersionCompareResponse
import com.amazon.sos.paging_readiness.ActionType
import com.amazon.sos.paging_readiness.ReadinessTile
import com.amazon.sos.paging_readiness.TileId
import com.amazon.sos.paging_readiness.Type
import com.amazon.sos.paging_readiness.actions.ReadinessEpicAction
import com.amazon.sos.profile.actions.ProfileUiAction
import com.amazon.sos.redux.Store
import io.reactivex.Single

/**
 * Turns a version comparison result into the readiness tile. All three branches use
 * TileId.VERSION.
 */
class BuildVersionTileUseCase(private val context: Context) {
    /**
     * Single.just evaluates its argument right away, so the tile and its strings are built when
     * invoke is called, not on subscription.
     */
    fun invoke(versionResult: VersionCompareResponse): Single<ReadinessTile> =
        Single.just(
            if (versionResult.latestVersion == "") {
                // An empty latestVersion means the check failed. It is tested before
                // updateAvailable, so that flag is ignored here. Tapping dispatches
                // RebuildVersionTile to rerun the check.
                ReadinessTile(
                    id = TileId.VERSION,
                    title = context.getString(R.string.version_unknown),
                    warning = context.getString(R.string.version_failed),
                    subtext = context.getString(R.string.version_check),
                    type = Type.WARNING,
                    action = ActionType.ACTION,
                    actionTitle = context.getString(R.string.version_action_description_1),
                    clickAction = { Store.dispatch(ReadinessEpicAction.RebuildVersionTile) }
                )
            } else if (versionResult.updateAvailable) {
                // The version_ok and version_upgrade strings are formatted with latestVersion.
                // Tapping dispatches ProfileUiAction.UpdateApp.
                ReadinessTile(
                    id = TileId.VERSION,
                    title = context.getString(R.string.version_ok).format(versionResult.latestVersion),
                    warning = context.getString(R.string.version_warning),
                    subtext = context.getString(R.string.version_upgrade).format(versionResult.latestVersion),
                    type = Type.WARNING,
                    action = ActionType.ACTION,
                    actionTitle = context.getString(R.string.version_action_description_2),
                    clickAction = {
                        Store.dispatch(ProfileUiAction.UpdateApp)
                    }
                )
            } else {
                // Up to date: ActionType.NONE with an empty click handler, so the tile offers
                // nothing to tap.
                ReadinessTile(
                    id = TileId.VERSION,
                    title = context.getString(R.string.version_ok).format(versionResult.latestVersion),
                    warning = context.getString(R.string.version_warning),
                    subtext = context.getString(R.string.version_subtext).format(
                        "3.1.4"
                    ),
                    type = Type.OK,
                    action = ActionType.NONE,
                    actionTitle = "",
                    false,
                    clickAction = {}
                )
            }
        )
}
