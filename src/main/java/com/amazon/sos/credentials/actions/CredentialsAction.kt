/*
 * Defines the credential actions; the only one requests an auth-expiry check.
 */
package com.amazon.sos.credentials.actions

import com.amazon.sos.redux.core.Action

sealed class CredentialsAction : Action {
    object CheckForAuthExpiration : CredentialsAction()
}
