/*
 * Decodes a JWT payload, from the id token or else the access token, into a FederatedToken via
 * Gson, and reads its sub claim from the tokens AuthStateSyncHelper currently holds. It also
 * derives an auth expiry three years after the last login and a notice once that expiry is under
 * thirty days away.
 */
package com.amazon.sos.backend

import android.content.Context
import com.amazon.sos.R
import com.amazon.sos.credentials.DecodedJwt
import com.amazon.sos.credentials.FederatedToken
import com.amazon.sos.services.GsonWrapper
import com.amazon.sos.tokens.AuthStateSyncHelper
import com.amazon.sos.util.TimeUtil
import net.openid.appauth.TokenResponse
import java.util.Date

class FederatedTokenGetter(private val gsonWrapper: GsonWrapper, private val authStateSyncHelper: AuthStateSyncHelper) {
    fun getIdToken(accessToken: String?, idToken: String?): FederatedToken {
        // A null or empty id token selects the access token, which the !! then requires to be
        // non-null.
        val federatedAccessToken = if (idToken == null || idToken.isEmpty()) {
            accessToken!!
        } else {
            idToken
        }

        // convert payload
        val decodedJwt = DecodedJwt(federatedAccessToken)
        val payload = decodedJwt.payload
        return gsonWrapper.fromJson(payload, FederatedToken::class.java)
    }

    fun getIdToken (tokenResponse: TokenResponse): FederatedToken {
        return getIdToken(tokenResponse.accessToken, tokenResponse.idToken)
    }

    /**
     * Renamed for the JVM so this getter does not clash with the getSub method.
     */
    @get:JvmName("subOfToken") val sub: String get() = getSub()

    // extract the requester identity from the id token or access token
    fun getSub(): String {
        // Only both tokens being null gives the empty string; otherwise a missing sub claim throws
        // at the !!.
        if ((authStateSyncHelper.current.idToken  == null) && (authStateSyncHelper.current.accessToken == null)) {
            return ""
        }

        val federatedToken = getIdToken(authStateSyncHelper.current.accessToken, authStateSyncHelper.current.idToken)
        return federatedToken.sub!!
    }

    // check if requester identity exists
    fun isSubNull(): Boolean {
        // && binds tighter than ||, so decoding happens only when a token is present.
        return (authStateSyncHelper.current.idToken == null) && (authStateSyncHelper.current.accessToken == null) || (
            getIdToken(authStateSyncHelper.current.accessToken, authStateSyncHelper.current.idToken).sub == null)
    }

    fun buildAuthExpiryNotificationMessage(context: Context, expiryDistance: Long): String? {
        // A distance of 10 days (864000000 ms) is under 30 days, giving the warning with days and
        // hours; zero or less gives the expired notice.
        val message = if (expiryDistance <= 0) {
            context.getString(R.string.auth_expiry_notification)
        } else {
            if (expiryDistance < "2592000000".toLong()) {
                String.format(
                    context.getString(R.string.auth_expiry_warning),
                    TimeUtil.getDistanceString(expiryDistance, TimeUtil.GranularityFlag.DAYS_HOURS)
                )
            } else {
                null
            }
        }


        return message
    }

    fun calculateAuthExpiryDistance(lastLoginDate: Long): Long {
        // A login one day ago gives 94608000000 - 86400000 = 94521600000 ms left.
        return lastLoginDate - Date().time + "94608000000".toLong()
    }

    // 3 years, 94608000000;  30 days; 2592000000
    fun calculateAuthExpiryTimestamp(lastLoginDate: Long): Long {
        return lastLoginDate + "94608000000".toLong()
    }
}
