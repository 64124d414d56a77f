/*
 * Builds the readiness tile that shows how close the user's login is to expiring. It reads the
 * last login date from shared preferences and asks the token getter for the remaining time. The
 * tile's type, title and subtext all come from that one distance, with the same threshold applied
 * in three places. Every variant offers the same action, which dispatches ShowLogout.
 */
package com.amazon.sos.paging_readiness.usecases.impl

import android.content.Context

import com.amazon.sos.R
import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.paging_readiness.actions.ReadinessEpicAction
import com.amazon.sos.paging_readiness.reducers.ActionType
import com.amazon.sos.paging_readiness.reducers.ReadinessTile
import com.amazon.sos.paging_readiness.reducers.TileId
import com.amazon.sos.paging_readiness.reducers.Type
import com.amazon.sos.paging_readiness.usecases.BuildTileUseCase
import com.amazon.sos.redux.Store
import com.amazon.sos.storage.SharedPrefDao
import com.amazon.sos.util.TimeUtil

import io.reactivex.Single

class BuildAuthTileUseCase(private val context: Context, private val sharedPrefDao: SharedPrefDao, private val federatedTokenGetter: FederatedTokenGetter, private val timeUtil: TimeUtil   ) :
        BuildTileUseCase {

    override fun invoke(): Single<ReadinessTile> {
        // Reads synchronously on the calling thread, and the !! throws if the stored date comes
        // back null, before any Single is returned.
        val authLoginDate = sharedPrefDao.getLastLoginDate().blockingGet()!!
        val authDistance = federatedTokenGetter.calculateAuthExpiryDistance(authLoginDate)
        // Warn once fewer than 30 days (in milliseconds) remain before the login expires
        val isWarning = authDistance < "2592000000".toLong()
        // An expired distance of 0 or less is also below the threshold, so it gets a WARNING type
        // just like a nearly expired one.
        val tile = ReadinessTile(TileId.AUTH,
                context.getString(R.string.auth_ok),
                buildAuthTitle(authDistance),
                buildAuthSubtext(authDistance),
                type = if(isWarning) Type.WARNING else Type.OK,
                actionType = ActionType.ACTION,
                actionDescription = context.getString(R.string.auth_action_description), isWarning) {
            Store.dispatch(ReadinessEpicAction.ShowLogout)
        }
        return Single.just(tile)
    }

    /**
     * There are three bands: 0 or less gives auth_expired, below the threshold gives auth_warning,
     * and anything else gives auth_ok. For example, 10 days remaining is a warning and 40 days is
     * OK.
     */
    private fun buildAuthTitle(distance: Long): String {
        return if (distance <= 0) context.getString(R.string.auth_expired)
        else if (distance < ("2592000000".toLong()))
            context.getString(R.string.auth_warning) else context.getString(R.string.auth_ok)
    }

    /**
     * Uses the same bands as the title. Both non-expired texts embed the remaining time as days
     * and hours, so 10 days fills the auth_login pattern and 40 days fills auth_subtext.
     */
    private fun buildAuthSubtext(distance: Long): String {
        return if (distance <= 0) context.getString(R.string.auth_expiry_notification)
        else if (distance < ("2592000000".toLong()))
            String.format(context.getString(R.string.auth_login),
                    timeUtil.getDistanceString(distance,
                            TimeUtil.GranularityFlag.DAYS_HOURS))
        else String
                .format(context.getString(R.string.auth_subtext),
                        timeUtil.getDistanceString(distance,
                                TimeUtil.GranularityFlag.DAYS_HOURS))
    }
}
