package com.amazon.sos.credentials

import android.content.Intent

import com.amazon.sos.log.Logger

/**
 * This Class provides the information about the app's current authentication flow type
 * and the Id Token, if any
 */
class AuthorizationFlowTypeIndicator {

    private var currentAuthFlowType = AuthFlowType.FederateRedirection

    /**
     * The setter writes only currentAuthFlowType, which is what gets logged below.
     */
    var authFlowType = AuthFlowType.FederateRedirection
        set(authFlowType) {
            this.currentAuthFlowType = authFlowType
        }

     val idToken: String? = null

    /**
     * This function sets the Auth Flow Type to federate redirection; no Id Token is taken from the Intent
     */
    fun extractIdTokenAndSetAuthFlowFromIntent(intent: Intent): String? {
        // Logs the flow type held before the reset on the next line.
        Logger.i(TAG, "extractIdTokenAndSetAuthFlowFromIntent", "AuthFlow Type is now $currentAuthFlowType")
        authFlowType = AuthFlowType.FederateRedirection
        // The intent is never read, so the result is always null and idToken stays null.
        return null
    }

    companion object {
        const val TAG = "AuthorizationFlowIndicator"
        /**
         * provides key to be used for getting id token from intent.
         */
        const val ID_TOKEN_INTENT_IDENTIFIER = "Id_Token"
        const val SECONDARY_LOGIN_INTENT_IDENTIFIER = "Secondary_Login"
    }

}
