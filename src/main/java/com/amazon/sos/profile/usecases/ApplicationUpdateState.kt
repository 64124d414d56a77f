/*
 * A sealed hierarchy of five singleton states, so a when expression over ApplicationUpdateState
 * can cover them all without an else branch.
 */
package com.amazon.sos.profile.usecases

sealed class ApplicationUpdateState {
    object NoUpdate : ApplicationUpdateState()
    object UpdateAvailable : ApplicationUpdateState()
    object Failure : ApplicationUpdateState()
    object UpdateSuccessful: ApplicationUpdateState()
    object UpdateFailed: ApplicationUpdateState()
}
