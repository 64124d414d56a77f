/*
 * Builds the auth readiness tile from the time left before login expiry. The last login date is
 * read from shared preferences, and the token getter turns it into a remaining-time distance. That
 * distance is compared with a 30-day threshold, which sets both the tile type and the subtext
 * format.
 */
package com.amazon.sos.paging_readiness.usecases

import android.content.Context

import com.amazon.sos.R
import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.paging_readiness.reducers.ActionType
import com.amazon.sos.paging_readiness.reducers.ReadinessTile
import com.amazon.sos.paging_readiness.reducers.TileId
import com.amazon.sos.paging_readiness.reducers.Type
import com.amazon.sos.paging_readiness.util.ReadinessUtils
import com.amazon.sos.storage.SharedPrefDao
import com.amazon.sos.util.TimeUtil

import io.reactivex.Single

class BuildAuthTileUseCase(private val context: Context,
                           private val sharedPrefDao: SharedPrefDao,
                           private val federatedTokenGetter: FederatedTokenGetter,
                           private val timeUtil: TimeUtil,
                           private val readinessUtils: ReadinessUtils) {

    operator fun invoke(): Single<ReadinessTile> {
        // blockingGet waits on the calling thread for the stored date, so invoke blocks before the
        // Single is even created.
        val lastLoginDate = sharedPrefDao.getLastLoginDate().blockingGet()
        val expiryDistance = federatedTokenGetter.calculateAuthExpiryDistance(lastLoginDate)

        // warn when less than 30 days (in milliseconds) remain
        val warning = expiryDistance < "2592000000".toLong()
        return Single.just(
            ReadinessTile(TileId.AUTH,
                context.getString(R.string.auth_ok),
                context.getString(R.string.auth_warning),
                buildAuthSubtext(expiryDistance),
                if (warning) Type.WARNING else Type.OK,
                ActionType.ACTION,
                context.getString(R.string.auth_action_description),
                warning,
                ShowAuthDialogueAction)
        )
    }

    /**
     * Example: a distance of 10 days is below 2,592,000,000 ms, so the auth_login format is filled
     * with the distance string in days and hours. Otherwise auth_subtext is used.
     */
    private fun buildAuthSubtext(expiryDistance: Long): String {
        val subtextFormat =
            if (expiryDistance < "2592000000".toLong()) context.getString(R.string.auth_login)
            else context.getString(R.string.auth_subtext)
        return String.format(subtextFormat, timeUtil.getDistanceString(expiryDistance, TimeUtil.GranularityFlag.DAYS_HOURS))
    }

}
