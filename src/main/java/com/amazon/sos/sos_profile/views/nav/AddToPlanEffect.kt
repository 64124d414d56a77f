/*
 * Sends the user back to the profile root once an add-to-plan request ends in Success or Failure,
 * clearing focus before navigating.
 */
package com.amazon.sos.sos_profile.views.nav

import androidx.compose.ui.focus.FocusManager

import com.amazon.sos.sos_profile.reducers.AddToPlanStatus
import com.amazon.sos.sos_profile.reducers.SosProfileState

internal suspend fun addToPlanEffect(
    sosProfileState: SosProfileState,
    focusManager: FocusManager,
    controller: SosProfileController
) {
    // Any other status leaves the screen where it is.
    if (sosProfileState.addToPlanStatus is AddToPlanStatus.Success ||
        sosProfileState.addToPlanStatus is AddToPlanStatus.Failure
    ) {
        focusManager.clearFocus()
        controller.navigator.navigate(RootRoute)
    }
}
