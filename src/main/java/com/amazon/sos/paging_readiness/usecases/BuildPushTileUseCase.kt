/*
 * Builds the push-notification readiness tile from the time of the last push test, or of login
 * when no test exists. The age of that timestamp decides both the subtext and whether the tile
 * warns. Tapping the tile dispatches an action that starts a new push check, not a navigation.
 */
package com.amazon.sos.paging_readiness.usecases

import android.content.Context
import com.amazon.sos.R
import com.amazon.sos.paging_readiness.reducers.ActionType
import com.amazon.sos.paging_readiness.reducers.ReadinessTile
import com.amazon.sos.paging_readiness.reducers.TileId
import com.amazon.sos.paging_readiness.reducers.Type
import com.amazon.sos.paging_readiness.actions.ReadinessEpicAction
import com.amazon.sos.redux.Store
import com.amazon.sos.util.TimeUtil
import io.reactivex.Single

class BuildPushTileUseCase(
    private val getLastPushTestDateOrLoginDateIfNoneUseCase: GetLastPushTestDateOrLoginDateIfNoneUseCase,
    private val timeUtil: TimeUtil,
    private val context: Context
) {

    operator fun invoke(): Single<ReadinessTile> {
        return getLastPushTestDateOrLoginDateIfNoneUseCase()
            .flatMap { timestamp ->
                Single.just(
                    ReadinessTile(
                        id = TileId.PUSH,
                        title = context.getString(R.string.push_ok),
                        warningTitle = context.getString(R.string.push_warning),
                        subtext = String.format(
                            context.getString(R.string.push_subtext),
                            buildPushSubtext(timestamp)
                        ),
                        type = determineType(timestamp),
                        actionType = ActionType.ACTION,
                        actionDescription = context.getString(R.string.push_action_description),
                        onClick = { Store.dispatch(ReadinessEpicAction.StartPushNotificationReadinessCheck()) }
                    )
                )
            }
    }

    private fun buildPushSubtext(timestamp: Long): String {
        return "${
            timeUtil.getMinimalistTimeSinceTimestamp(timestamp)
        }"
    }

    private fun determineType(timestamp: Long): Type {
        // The limit is 604,800,000 ms, so a last test eight days ago shows WARNING and one six
        // days ago shows OK.
        return if (timeUtil.hasExceededPeriodSinceStartTime(timestamp, MAX_TIME_SINCE_LAST_TEST)) {
            Type.WARNING
        } else {
            Type.OK
        }
    }

    // One week in milliseconds
    private val MAX_TIME_SINCE_LAST_TEST: Long = 7L * 24 * 3600 * 1000

}
