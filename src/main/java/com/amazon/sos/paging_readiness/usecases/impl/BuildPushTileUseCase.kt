/*
 * Builds the push-notification readiness tile from the last push test date, or from the login date
 * when no test exists, and marks it as a warning once a week has passed. The date flows from the
 * injected use case through flatMap into both the subtext and the type. Tapping the tile
 * dispatches a push readiness check to the Store.
 */
package com.amazon.sos.paging_readiness.usecases.impl

import android.content.Context

import com.amazon.sos.R
import com.amazon.sos.paging_readiness.actions.ReadinessEpicAction
import com.amazon.sos.paging_readiness.reducers.ActionType
import com.amazon.sos.paging_readiness.reducers.ReadinessTile
import com.amazon.sos.paging_readiness.reducers.TileId
import com.amazon.sos.paging_readiness.reducers.Type
import com.amazon.sos.paging_readiness.usecases.BuildTileUseCase
import com.amazon.sos.paging_readiness.usecases.GetLastPushTestDateOrLoginDateIfNoneUseCase
import com.amazon.sos.redux.Store
import com.amazon.sos.util.TimeUtil

import io.reactivex.Single

class BuildPushTileUseCase(
    private val getLastPushTestDateOrLoginDateIfNoneUseCase: GetLastPushTestDateOrLoginDateIfNoneUseCase,
    private val timeUtil: TimeUtil,
    private val context: Context
) : BuildTileUseCase {

    /**
     * Seven days in milliseconds: 7*24*60*60*1000 = 604,800,000.
     */
    private val MAX_TIME_SINCE_LAST_TEST = 7 * 24 * 60 * 60 * 1000L

    /**
     * Emits one tile per subscription, and an error from the date use case passes through flatMap
     * unchanged.
     */
    override fun invoke(): Single<ReadinessTile> =
        getLastPushTestDateOrLoginDateIfNoneUseCase().flatMap { date ->
            Single.just(
                ReadinessTile(
                    id = TileId.PUSH,
                    title = context.getString(R.string.push_ok),
                    warningTitle = context.getString(R.string.push_warning),
                    subtext = String.format(
                        context.getString(R.string.push_subtext),
                        buildPushSubtext(date)
                    ),
                    type = determineType(date),
                    actionType = ActionType.ACTION,
                    actionDescription = context.getString(R.string.push_action_description),
                    onClick = {
                        Store.dispatch(ReadinessEpicAction.StartPushNotificationReadinessCheck())
                    }
                )
            )
        }

    /**
     * Relative age of the date as formatted by timeUtil, which is then inserted into the
     * push_subtext format string.
     */
    private fun buildPushSubtext(date: Long): String =
        "" +
                timeUtil.getMinimalistTimeSinceTimestamp(date)

    /**
     * WARNING when timeUtil reports that the seven-day period has been exceeded since the date,
     * otherwise OK.
     */
    private fun determineType(lastPushTestDate: Long): Type =
        if (timeUtil.hasExceededPeriodSinceStartTime(
                lastPushTestDate,
                MAX_TIME_SINCE_LAST_TEST
            )
        )
            Type.WARNING
        else
            Type.OK
}
